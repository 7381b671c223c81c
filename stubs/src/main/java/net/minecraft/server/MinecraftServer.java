package net.minecraft.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_3445;
import net.minecraft.class_3468;
import net.minecraft.class_5218;

/**
 * Stand-in for the game's dedicated server, the game not being served by Maven Central here.
 * It keeps one flat world in {@code world/}, the name cache in {@code usercache.json}, players'
 * play time in {@code world/stats/<uuid>.json}, and runs console lines: host verbs (join, leave,
 * op, as, tp, setblock, damage, hunger, give, info, stop) or else commands run by the console.
 */
public class MinecraftServer {
    private static final class_3445<?> PLAY_TIME = class_3468.field_15419.method_14956(class_3468.field_15417);

    private final Path worldDir;
    private final class_3324 playerManager = new class_3324();
    private final Services services;
    private final class_3218 overworld = new class_3218();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Set<String> ops = new HashSet<>();
    private final class_2168 console = new class_2168(this, null, 4);

    /** Opens the game directory and fires command registration with the server's dispatcher. */
    public MinecraftServer(Path gameDir) {
        this.worldDir = gameDir.resolve("world");
        this.services = new Services(new NameCache(gameDir.resolve("usercache.json")));
        // Listeners get null for the registry access and the environment, where Fabric API passes
        // real values.
        CommandRegistrationCallback.EVENT.listeners().forEach(l -> l.register(dispatcher, null, null));
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public Services method_73550() {
        return services;
    }

    public Path method_27050(class_5218 path) {
        return worldDir.resolve(path.relativePath).normalize();
    }

    public CommandDispatcher<class_2168> getCommandDispatcher() {
        return dispatcher;
    }

    /** One game tick: the end-of-tick listeners, then a tick of play time for every player online. */
    public void tick() {
        // Only the end-of-tick listeners and a play-time count run here; the game's tick also runs
        // start-of-tick listeners, worlds and players.
        ServerTickEvents.END_SERVER_TICK.listeners().forEach(l -> l.onEndTick(this));
        playerManager.players.forEach(p -> p.method_14248().increase(PLAY_TIME, 1));
    }

    /** Runs one console line; returns false once the server has stopped. */
    public boolean runConsoleLine(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "stop" -> {
                    System.out.println("Stopping the server");
                    List.copyOf(playerManager.players).forEach(this::leave);
                    ServerLifecycleEvents.SERVER_STOPPED.listeners().forEach(l -> l.onServerStopped(this));
                    return false;
                }
                case "join" -> join(words[1]);
                case "leave" -> leave(online(words[1]));
                case "op" -> {
                    ops.add(words[1].toLowerCase(Locale.ROOT));
                    System.out.println("Made " + words[1] + " a server operator");
                }
                case "as" -> execute(sourceOf(online(words[1])), line.trim().split(" +", 3)[2]);
                case "tp" -> {
                    class_3222 p = online(words[1]);
                    p.method_48105(overworld, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                            Double.parseDouble(words[4]), Set.of(), p.yaw, p.pitch, false);
                    info(p);
                }
                case "setblock" -> {
                    overworld.setBlock(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
                    System.out.println("Placed a block at " + words[1] + " " + words[2] + " " + words[3]);
                }
                case "damage" -> {
                    class_3222 p = online(words[1]);
                    p.method_6033(p.health - Float.parseFloat(words[2]));
                    info(p);
                }
                case "hunger" -> {
                    class_3222 p = online(words[1]);
                    p.method_7344().method_7580(Integer.parseInt(words[2]));
                    p.method_7344().method_7581(Float.parseFloat(words[3]));
                    info(p);
                }
                case "give" -> give(online(words[1]), new class_1799(words[2], Integer.parseInt(words[3])));
                case "info" -> info(online(words[1]));
                default -> execute(console, line.trim());
            }
        } catch (RuntimeException e) {
            System.out.println("Cannot run '" + line.trim() + "': " + e.getMessage());
        }
        return true;
    }

    /** The command source of an online player, at level 4 when opped and 0 otherwise. */
    private class_2168 sourceOf(class_3222 player) {
        // Opped players always get level 4 here, where the game takes the level stored in each
        // operator's entry.
        return new class_2168(this, player, ops.contains(player.method_7334().name().toLowerCase(Locale.ROOT)) ? 4 : 0);
    }

    private void execute(class_2168 source, String command) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
    }

    private class_3222 online(String name) {
        class_3222 player = playerManager.method_14566(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " online");
        }
        return player;
    }

    private void join(String name) {
        if (playerManager.method_14566(name) != null) {
            throw new IllegalArgumentException(name + " is already online");
        }
        NameCache cache = services.comp_4624();
        // Names not in the cache always get the offline-mode UUID here, which the game does only
        // with online mode off.
        GameProfile profile = cache.method_73289(name).orElseGet(() -> new GameProfile(
                UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
        cache.add(profile);
        class_3222 player = new class_3222(profile, overworld);
        try (Reader reader = Files.newBufferedReader(statsFile(profile.id()))) {
            JsonObject custom = JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("stats").getAsJsonObject("minecraft:custom");
            player.method_14248().increase(PLAY_TIME, custom.get("minecraft:play_time").getAsInt());
        } catch (IOException | RuntimeException noStats) {
            // a new player, or stats without play time: starts from 0
        }
        player.method_48105(overworld, 0.5, overworld.method_8624(class_2902.class_2903.field_13203, 0, 0) + 1,
                0.5, Set.of(), 0f, 0f, false);
        playerManager.players.add(player);
        System.out.println(name + " joined the game (" + profile.id() + ")");
    }

    private void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.listeners().forEach(l -> l.onPlayDisconnect(new class_3244(player), this));
        playerManager.players.remove(player);
        JsonObject custom = new JsonObject();
        // Only play time is saved, without the DataVersion field that the game writes into stats
        // files.
        custom.addProperty("minecraft:play_time", player.method_14248().method_15025(PLAY_TIME));
        JsonObject stats = new JsonObject();
        stats.add("minecraft:custom", custom);
        JsonObject root = new JsonObject();
        root.add("stats", stats);
        Path file = statsFile(player.method_5667());
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, root.toString());
        } catch (IOException e) {
            System.out.println("Could not save the stats of " + player.method_7334().name() + ": " + e);
        }
        System.out.println(player.method_7334().name() + " left the game");
    }

    private Path statsFile(UUID id) {
        return method_27050(class_5218.field_24188).resolve("stats").resolve(id + ".json");
    }

    private void give(class_3222 player, class_1799 stack) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            if (player.method_31548().method_5438(i).isEmpty()) {
                player.method_31548().method_5447(i, stack);
                System.out.println("Gave " + stack + " to " + player.method_7334().name());
                return;
            }
        }
        throw new IllegalArgumentException("the inventory is full");
    }

    private void info(class_3222 p) {
        System.out.println(String.format(Locale.ROOT,
                "%s: health %.1f/%.1f, food %d, saturation %.1f%n"
                        + "  may fly %b, flying %b (client told: may fly %b, flying %b)%n"
                        + "  position %.2f %.2f %.2f, yaw %.1f, pitch %.1f%n  inventory: %s%n  open screen: %s",
                p.method_7334().name(), p.health, p.method_6063(), p.method_7344().foodLevel,
                p.method_7344().saturation, p.method_31549().field_7478, p.method_31549().field_7479,
                p.sentAbilities[0], p.sentAbilities[1], p.x, p.y, p.z, p.yaw, p.pitch, p.method_31548(),
                p.openMenu == null ? "none" : "\"" + p.openTitle.string() + "\" 9x" + p.openMenu.rows()
                        + ": " + p.openMenu.inventory()));
    }

    /** The server's services; the type name is the stand-in's own. */
    public record Services(NameCache comp_4624) {
    }

    /** The name cache of every player that ever joined, kept in {@code usercache.json}. */
    public static final class NameCache {
        private final Path file;
        private final JsonArray entries;

        NameCache(Path file) {
            this.file = file;
            JsonArray read = new JsonArray();
            try (Reader reader = Files.newBufferedReader(file)) {
                read = JsonParser.parseReader(reader).getAsJsonArray();
            } catch (IOException | RuntimeException missing) {
                // first start: an empty cache
            }
            this.entries = read;
        }

        public Optional<GameProfile> method_73289(String name) {
            for (JsonElement e : entries) {
                JsonObject entry = e.getAsJsonObject();
                if (entry.get("name").getAsString().equalsIgnoreCase(name)) {
                    return Optional.of(new GameProfile(UUID.fromString(entry.get("uuid").getAsString()),
                            entry.get("name").getAsString()));
                }
            }
            return Optional.empty();
        }

        void add(GameProfile profile) {
            if (method_73289(profile.name()).isPresent()) {
                return;
            }
            JsonObject entry = new JsonObject();
            // Entries lack the game's expiresOn field, and this cache never drops old names as the
            // game's bounded cache does.
            entry.addProperty("name", profile.name());
            entry.addProperty("uuid", profile.id().toString());
            entries.add(entry);
            try {
                Files.writeString(file, entries.toString());
            } catch (IOException e) {
                System.out.println("Could not save " + file + ": " + e);
            }
        }
    }
}
