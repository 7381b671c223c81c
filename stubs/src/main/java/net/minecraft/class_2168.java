package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for the game's command source: the console (level 4) or a player (their op level).
 * Feedback and errors are printed to standard output with whom they went to.
 */
public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final int level;

    public class_2168(MinecraftServer server, class_3222 player, int level) {
        this.server = server;
        this.player = player;
        this.level = level;
    }

    /** The player running the command, or null for the console. */
    public class_3222 method_44023() {
        return player;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public int getLevel() {
        return level;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println("[to " + name() + "] " + feedback.get().string());
    }

    public void method_9213(class_2561 error) {
        System.out.println("[to " + name() + "] [error] " + error.string());
    }

    private String name() {
        return player == null ? "Server" : player.method_7334().name();
    }
}
