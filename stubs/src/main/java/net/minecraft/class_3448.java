package net.minecraft;

/**
 * Stand-in for the game's statistic type.
 */
public final class class_3448<T> {
    public class_3445<T> method_14956(T value) {
        return new class_3445<>(this, value);
    }
}
