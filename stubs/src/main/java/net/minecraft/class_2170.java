package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

/**
 * Stand-in for the game's command manager: node builders for command sources and the permission
 * levels with their checks.
 */
public final class class_2170 {
    public static final class_12090 field_31837 = new class_12090(0);
    public static final class_12090 field_31838 = new class_12090(1);
    public static final class_12090 field_31839 = new class_12090(2);
    public static final class_12090 field_31840 = new class_12090(3);
    public static final class_12090 field_31841 = new class_12090(4);

    private class_2170() {}

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** A check that passes sources of at least {@code level}. */
    public static LevelCheck method_71774(class_12090 level) {
        return new LevelCheck(level);
    }

    /** The check {@link #method_71774} gives; its type name is the stand-in's own. */
    public record LevelCheck(class_12090 level) {
        public boolean method_75032(class_2168 source) {
            return source.getLevel() >= level.level();
        }
    }
}
