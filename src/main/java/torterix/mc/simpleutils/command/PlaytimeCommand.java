package torterix.mc.simpleutils.command;

import torterix.mc.simpleutils.i18n.I18n;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.io.BufferedReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3445;
import net.minecraft.class_3468;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

/**
 * Implements {@code /playtime [player]}.
 *
 * <p>Behavior:
 * <ul>
 *   <li>If no player argument is provided, shows the executing player's own playtime.</li>
 *   <li>If a player is provided:
 *       <ul>
 *         <li>If online, reads their live stat counter.</li>
 *         <li>If offline, resolves the GameProfile via the server's name cache and reads
 *             the vanilla stats JSON from the server's save directory.</li>
 *       </ul>
 *   </li>
 * </ul>
 */
public final class PlaytimeCommand {
    private PlaytimeCommand() {}

    /**
     * No requires() here, so any source may run it, including lookups of other players.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("playtime")
                // No args: show self
                .executes(ctx -> execute(ctx.getSource(), null))
                // With 1 arg: show target
                .then(class_2170.method_9244("player", StringArgumentType.word())
                        .executes(ctx -> execute(
                                ctx.getSource(),
                                StringArgumentType.getString(ctx, "player")
                        ))));
    }

    /**
     * targetName is null only from the no-argument branch; the argument branch always passes a
     * word.
     */
    private static int execute(class_2168 src, String targetName) {
        MinecraftServer server = src.method_9211();

        // Self case
        if (targetName == null) {
            class_3222 self = src.method_44023();
            if (self == null) {
                src.method_9213(class_2561.method_43470(I18n.tr("simpleutils.cmd.playtime.only_player")));
                return 0;
            }
            int ticks = getOnlinePlaytimeTicks(self);
            sendResult(src, self.method_7334().name(), ticks);
            return 1;
        }

        // Try online first
        class_3222 online = server.method_3760().method_14566(targetName);
        if (online != null) {
            int ticks = getOnlinePlaytimeTicks(online);
            sendResult(src, online.method_7334().name(), ticks);
            return 1;
        }

        // Offline: resolve profile (UUID) via the server's name cache.
        Optional<GameProfile> profileOpt = server.method_73550().comp_4624().method_73289(targetName);
        if (profileOpt.isEmpty()) {
            src.method_9213(class_2561.method_43470(String.format(
                    Locale.ROOT,
                    I18n.tr("simpleutils.cmd.playtime.player_not_found"),
                    targetName
            )));
            return 0;
        }

        // Read offline stats JSON directly from disk and fetch the play time (ticks).
        UUID uuid = profileOpt.get().id();
        // null means missing file or unreadable data; 0 means the file exists but has no play time
        // key.
        Integer offlineTicks = readOfflinePlaytimeTicks(server, uuid);
        if (offlineTicks == null) {
            src.method_9213(class_2561.method_43470(String.format(
                    Locale.ROOT,
                    I18n.tr("simpleutils.cmd.playtime.no_data"),
                    targetName
            )));
            return 0;
        }

        // The offline result shows the name as typed, while the online paths show the profile
        // name.
        sendResult(src, targetName, offlineTicks);
        return 1;
    }

    /**
     * Read the live in-game play time stat (ticks) of an online player.
     */
    private static int getOnlinePlaytimeTicks(class_3222 player) {
        class_2960 id = class_3468.field_15417;
        class_3445<class_2960> custom = class_3468.field_15419.method_14956(id);
        return player.method_14248().method_15025(custom);
    }

    /**
     * Offline read of the vanilla stats file:
     * {@code stats/<uuid>.json} under the server's save path, extracting
     * {@code stats.minecraft:custom.minecraft:play_time}.
     *
     * <p>Expected structure: { "stats": { "minecraft:custom": { ... } } }.
     *
     * @return ticks if found; 0 if the play time key is missing; {@code null} if the file
     *         or enclosing objects are missing/unreadable
     */
    private static Integer readOfflinePlaytimeTicks(MinecraftServer server, UUID uuid) {
        // Any exception, including malformed JSON, a non-object root or a non-integer value, is
        // turned into null and reported as no data.
        try {
            // Compute stats path: <SAVE_PATH>/stats/<uuid>.json
            Path worldRoot = server.method_27050(class_5218.field_24188);
            Path statsFile = worldRoot
                    .resolve("stats")
                    .resolve(uuid.toString() + ".json");

            if (!Files.exists(statsFile)) {
                return null;
            }

            try (BufferedReader reader = Files.newBufferedReader(statsFile)) {
                JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                if (root == null) return null;

                JsonObject stats = root.getAsJsonObject("stats");
                if (stats == null) return null;

                JsonObject custom = stats.getAsJsonObject("minecraft:custom");
                if (custom == null) return null;

                // A missing key is treated as 0.
                if (!custom.has("minecraft:play_time")) {
                    return 0;
                }
                return custom.get("minecraft:play_time").getAsInt();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Integer division drops partial seconds. For example, 72030 ticks gives 3601 s, which is 1 h
     * 0 m 1 s.
     */
    private static void sendResult(class_2168 src, String name, int ticks) {
        long totalSeconds = ticks / 20L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;

        // The translation must take its arguments in this order: name, hours, minutes, seconds,
        // raw ticks.
        src.method_9226(
                () -> class_2561.method_43470(String.format(
                        Locale.ROOT,
                        I18n.tr("simpleutils.cmd.playtime.result_named"),
                        name, hours, minutes, seconds, ticks
                )),
                false
        );
    }
}
