/*
 * Runs a mod server for tests and records its console output. start() first removes config, world
 * and usercache.json from the working directory, so each start sees no files from an earlier test.
 * run() and capture() swap System.out for a buffer while the action runs, because command sources
 * print their feedback and errors there, and return that text.
 */
package torterix.mc.simpleutils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

/**
 * Starts the mod as the stand-in launcher does, in an emptied game directory (the working
 * directory, under target/), and captures what the server prints.
 */
public final class TestServer {
    private TestServer() {}

    public static MinecraftServer start() throws Exception {
        for (String name : new String[] {"config", "world", "usercache.json"}) {
            delete(Path.of(name));
        }
        return Main.start();
    }

    public static void delete(Path path) throws IOException {
        if (Files.exists(path)) {
            try (Stream<Path> files = Files.walk(path)) {
                // Reverse path order puts each entry before its parent directory, so every
                // directory is already empty when it is deleted.
                for (Path p : files.sorted(Comparator.reverseOrder()).toList()) {
                    Files.delete(p);
                }
            }
        }
    }

    /** Runs console lines and returns what they printed. */
    public static String run(MinecraftServer server, String... lines) {
        return capture(() -> {
            for (String line : lines) {
                server.runConsoleLine(line);
            }
            return null;
        });
    }

    public static String capture(Callable<?> action) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            action.call();
        } catch (Exception e) {
            // Only exceptions are wrapped; an AssertionError thrown inside the action is an Error
            // and passes through unchanged, after finally restores System.out.
            throw new AssertionError(e);
        } finally {
            System.setOut(old);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
