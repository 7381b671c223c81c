package net.minecraft;

/**
 * Stand-in for the game's heightmap types; only the surface one is used.
 */
public final class class_2902 {
    private class_2902() {}

    public enum class_2903 {
        field_13203
    }
}
