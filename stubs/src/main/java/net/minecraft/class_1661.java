package net.minecraft;

/**
 * Stand-in for the game's player inventory: 41 slots (hotbar, main, armour, off hand).
 */
public class class_1661 extends class_1277 {
    public class_1661() {
        super(41);
    }
}
