package net.minecraft;

/**
 * Stand-in for the game's hunger manager.
 */
public class class_1702 {
    /**
     * Public here; the game keeps these fields private.
     */
    public int foodLevel = 20;
    public float saturation = 5f;

    public void method_7580(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void method_7581(float saturation) {
        this.saturation = saturation;
    }
}
