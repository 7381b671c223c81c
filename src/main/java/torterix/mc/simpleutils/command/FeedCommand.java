/*
 * Registers a player-only command that sets the executing player's two food values to 20 each and
 * then confirms in chat. Brigadier evaluates the requires predicate before the executes lambda. A
 * source that fails PermissionsUtil.check (fallback level 2) therefore never reaches the body.
 */
package torterix.mc.simpleutils.command;

import torterix.mc.simpleutils.i18n.I18n;
import torterix.mc.simpleutils.permission.PermissionsUtil;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Implements {@code /feed}.
 *
 * <p>Behavior:
 * <ul>
 *   <li>Restores hunger and saturation for the executing player.</li>
 *   <li>Permission node: {@code simpleutils.command.feed} (OP level 2 by default).</li>
 *   <li>Must be executed by a player.</li>
 * </ul>
 */
public final class FeedCommand {
    private static final String PERMISSION = "simpleutils.command.feed";

    private FeedCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("feed")
                .requires(src -> PermissionsUtil.check(src, PERMISSION, 2))
                .executes(ctx -> {
                    class_2168 src = ctx.getSource();
                    // A null result is treated as a non-player source: it gets the only_player
                    // error and a return of 0, which Brigadier counts as no success.
                    class_3222 self = src.method_44023();
                    if (self == null) {
                        src.method_9213(class_2561.method_43470(I18n.tr("simpleutils.cmd.only_player")));
                        return 0;
                    }
                    // Both values are overwritten with 20 whatever they were before, the int
                    // setter with 20 and the float setter with 20f, so a full player still gets
                    // the success message.
                    self.method_7344().method_7580(20);
                    self.method_7344().method_7581(20f);
                    src.method_9226(
                            () -> class_2561.method_43470(I18n.tr("simpleutils.cmd.feed.done")),
                            false
                    );
                    // Returning 1 reports one success to the dispatcher; the error path above
                    // returns 0.
                    return 1;
                }));
    }
}
