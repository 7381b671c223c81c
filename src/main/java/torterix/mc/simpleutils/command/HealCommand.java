/*
 * Registers a player-only command that sets the executing player's health to the value returned by
 * method_6063 and then confirms in chat. Access is checked through PermissionsUtil.check with
 * fallback level 2 before the body runs.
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
 * Implements {@code /heal}.
 *
 * <p>Behavior:
 * <ul>
 *   <li>Instantly heals the executing player to full health.</li>
 *   <li>Permission node: {@code simpleutils.command.heal} (OP level 2 by default).</li>
 *   <li>Must be executed by a player.</li>
 * </ul>
 */
public final class HealCommand {
    private static final String PERMISSION = "simpleutils.command.heal";

    private HealCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("heal")
                .requires(src -> PermissionsUtil.check(src, PERMISSION, 2))
                .executes(ctx -> {
                    class_2168 src = ctx.getSource();
                    // A null result is treated as a non-player source, answered with the
                    // only_player error and a return of 0.
                    class_3222 self = src.method_44023();
                    if (self == null) {
                        src.method_9213(class_2561.method_43470(I18n.tr("simpleutils.cmd.only_player")));
                        return 0;
                    }
                    // Health is set to the current maximum on every call, so running it at full
                    // health changes nothing but still sends the message.
                    self.method_6033(self.method_6063());
                    src.method_9226(
                            () -> class_2561.method_43470(I18n.tr("simpleutils.cmd.heal.done")),
                            false
                    );
                    return 1;
                }));
    }
}
