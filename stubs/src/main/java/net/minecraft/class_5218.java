package net.minecraft;

/**
 * Stand-in for the game's save paths; only the world folder itself is used.
 */
public final class class_5218 {
    public static final class_5218 field_24188 = new class_5218(".");

    public final String relativePath;

    private class_5218(String relativePath) {
        this.relativePath = relativePath;
    }
}
