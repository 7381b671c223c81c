/*
 * Answers when a named player was last on the server. It first checks the live player list. It
 * then maps the name to a UUID through the server's profile cache and reads the timestamp that
 * SeenTracker.storage() keeps for that UUID. Finally it formats how long ago that was with
 * formatDuration. Each failure path sends an error and returns 0, while each success path returns
 * 1.
 */
package torterix.mc.simpleutils.command;

import torterix.mc.simpleutils.i18n.I18n;
import torterix.mc.simpleutils.permission.PermissionsUtil;
import torterix.mc.simpleutils.seen.SeenStorage;
import torterix.mc.simpleutils.seen.SeenTracker;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.time.Duration;
import java.time.Instant;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Implements {@code /seen <player>}.
 *
 * <p>Behavior:
 * <ul>
 *   <li>If the player is currently online, reports as such.</li>
 *   <li>Otherwise, returns the last seen timestamp recorded by {@link SeenTracker}
 *       along with a human-friendly duration.</li>
 *   <li>Resolves {@link GameProfile} via the server's name cache, which returns
 *       a {@code java.util.Optional<GameProfile>}.</li>
 * </ul>
 *
 * <p>Permission node: {@code simpleutils.command.seen} (OP level 2 by default).
 */
public final class SeenCommand {
    private static final String PERMISSION = "simpleutils.command.seen";

    private SeenCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // StringArgumentType.word() takes a single token without spaces, so the name arrives
        // exactly as typed.
        dispatcher.register(class_2170.method_9247("seen")
                .requires(src -> PermissionsUtil.check(src, PERMISSION, 2))
                .then(class_2170.method_9244("player", StringArgumentType.word())
                        .executes(ctx -> execute(
                                ctx.getSource(),
                                StringArgumentType.getString(ctx, "player")
                        ))));
    }

    private static int execute(class_2168 src, String name) {
        MinecraftServer server = src.method_9211();

        // Online check first
        class_3222 online = server.method_3760().method_14566(name);
        // An online player short-circuits everything below, so stored timestamps are never
        // consulted for them.
        if (online != null) {
            src.method_9226(
                    () -> class_2561.method_43470(String.format(
                            Locale.ROOT,
                            I18n.tr("simpleutils.cmd.seen.online"),
                            online.method_7334().name()
                    )),
                    false
            );
            return 1;
        }

        // Resolve name -> GameProfile via the server's name cache.
        Optional<GameProfile> profileOpt = server.method_73550().comp_4624().method_73289(name);
        // A name absent from the profile cache fails here, even if storage holds data under that
        // player's UUID.
        if (profileOpt.isEmpty()) {
            src.method_9213(class_2561.method_43470(String.format(
                    Locale.ROOT,
                    I18n.tr("simpleutils.cmd.seen.player_not_found"),
                    name
            )));
            return 0;
        }

        UUID uuid = profileOpt.get().id();
        SeenStorage.Entry entry = SeenTracker.storage().get(uuid);
        // A missing entry and a non-positive timestamp both count as no data, so 0 acts as the
        // never-recorded marker.
        if (entry == null || entry.lastSeen() <= 0L) {
            src.method_9213(class_2561.method_43470(String.format(
                    Locale.ROOT,
                    I18n.tr("simpleutils.cmd.seen.no_data"),
                    name
            )));
            return 0;
        }

        long millis = entry.lastSeen();
        // Measures from the stored epoch milliseconds to now. A stored time in the future gives a
        // negative duration, which formatDuration clamps to zero.
        Duration d = Duration.between(Instant.ofEpochMilli(millis), Instant.now());
        String pretty = formatDuration(d);

        src.method_9226(
                () -> class_2561.method_43470(String.format(
                        Locale.ROOT,
                        I18n.tr("simpleutils.cmd.seen.result"),
                        name, pretty
                )),
                false
        );
        return 1;
    }

    /**
     * Splits whole seconds into days, hours, minutes and seconds by repeated division and
     * remainder. Example: 90061 seconds gives 1 day with 3661 left, 1 hour with 61 left, then 1
     * minute and 1 second, printed as 1d 1h 1m 1s; 59 seconds prints 0m 59s.
     */
    private static String formatDuration(Duration d) {
        long seconds = d.getSeconds();
        if (seconds < 0) seconds = 0;
        long days = seconds / 86400; seconds %= 86400;
        long hours = seconds / 3600; seconds %= 3600;
        long minutes = seconds / 60; seconds %= 60;

        // Once a larger unit is shown, smaller ones print even when zero, e.g. 86405 seconds
        // becomes 1d 0h 0m 5s.
        if (days > 0) return String.format(Locale.ROOT, "%dd %dh %dm %ds", days, hours, minutes, seconds);
        if (hours > 0) return String.format(Locale.ROOT, "%dh %dm %ds", hours, minutes, seconds);
        return String.format(Locale.ROOT, "%dm %ds", minutes, seconds);
    }
}
