package net.minecraft;

/**
 * Stand-in for the game's statistics registry: the play-time id and the custom stat type.
 */
public final class class_3468 {
    public static final class_2960 field_15417 = new class_2960("minecraft", "play_time");
    public static final class_3448<class_2960> field_15419 = new class_3448<>();

    private class_3468() {}
}
