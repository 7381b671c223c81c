package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Stand-in launcher, playing the mod loader and the dedicated server: it reads
 * {@code fabric.mod.json} from the classpath and calls each {@code main} entrypoint, starts the
 * server in the working directory, then runs 20 ticks a second with console lines from standard
 * input between ticks. With {@code -Dfabric-api.datagen} it runs the {@code fabric-datagen}
 * entrypoints instead and exits.
 */
public final class Main {
    private Main() {}

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        if (System.getProperty("fabric-api.datagen") != null) {
            System.out.println("Data generation: " + runDataGenerators() + " pack(s) created");
            return;
        }
        MinecraftServer server = start();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException ignored) {
                // treated as the end of input
            }
            lines.add("stop");
        }, "Server console");
        reader.setDaemon(true);
        reader.start();
        System.out.println("Done! Type a command, or a host verb: join, leave, op, as, tp, setblock, damage,"
                + " hunger, give, info, stop");
        long nextTick = System.nanoTime();
        while (true) {
            server.tick();
            nextTick += TimeUnit.MILLISECONDS.toNanos(50);
            String line;
            while ((line = lines.poll(Math.max(0, nextTick - System.nanoTime()), TimeUnit.NANOSECONDS)) != null) {
                if (!line.isBlank() && !server.runConsoleLine(line)) {
                    System.exit(0);
                }
            }
        }
    }

    /** Initialises the mods as the loader does, then creates the server, which registers commands. */
    public static MinecraftServer start() throws Exception {
        for (String name : entrypoints("main")) {
            ((ModInitializer) instantiate(name)).onInitialize();
        }
        return new MinecraftServer(FabricLoader.getInstance().getGameDir());
    }

    /** Runs every data generation entrypoint; returns how many packs they created. */
    public static int runDataGenerators() throws Exception {
        int packs = 0;
        for (String name : entrypoints("fabric-datagen")) {
            FabricDataGenerator generator = new FabricDataGenerator();
            ((DataGeneratorEntrypoint) instantiate(name)).onInitializeDataGenerator(generator);
            packs += generator.getPacks().size();
        }
        return packs;
    }

    private static List<String> entrypoints(String kind) throws IOException {
        List<String> names = new ArrayList<>();
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                if (entrypoints != null && entrypoints.has(kind)) {
                    for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                        names.add(name.getAsString());
                    }
                }
            }
        }
        return names;
    }

    private static Object instantiate(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }
}
