package com.mojang.brigadier.arguments;

/**
 * Stand-in for Brigadier's argument type: turns one word of a command line into a value.
 */
public interface ArgumentType<T> {
    /** The value of {@code word}, or null when it is not one of this type. */
    T parse(String word);
}
