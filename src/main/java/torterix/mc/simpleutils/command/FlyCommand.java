package torterix.mc.simpleutils.command;

import torterix.mc.simpleutils.i18n.I18n;
import torterix.mc.simpleutils.permission.PermissionsUtil;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Implements {@code /fly}.
 *
 * <p>Behavior:
 * <ul>
 *   <li>Toggles creative flight for the executing player.</li>
 *   <li>Permission node: {@code simpleutils.command.fly} (OP level 2 by default).</li>
 *   <li>Must be executed by a player.</li>
 * </ul>
 *
 * <p>It will also force {@code flying} off when disabling flight, and resync the abilities.
 */
public final class FlyCommand {
    private static final String PERMISSION = "simpleutils.command.fly";

    private FlyCommand() {}

    /**
     * The new state is the inverse of the current one, so repeated calls alternate between enabled
     * and disabled.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("fly")
                .requires(src -> PermissionsUtil.check(src, PERMISSION, 2))
                .executes(ctx -> {
                    class_2168 src = ctx.getSource();
                    class_3222 self = src.method_44023();
                    if (self == null) {
                        src.method_9213(class_2561.method_43470(I18n.tr("simpleutils.cmd.only_player")));
                        return 0;
                    }
                    boolean newState = !self.method_31549().field_7478;
                    self.method_31549().field_7478 = newState;
                    // Only disabling clears the second field; enabling leaves it alone, so the
                    // player is not lifted into the air.
                    if (!newState) {
                        self.method_31549().field_7479 = false;
                    }
                    // Runs after both fields are written, so the resync sends the final state and
                    // not one changed halfway.
                    self.method_7355();

                    String key = newState ? "simpleutils.cmd.fly.enabled" : "simpleutils.cmd.fly.disabled";
                    src.method_9226(
                            () -> class_2561.method_43470(I18n.tr(key)),
                            false
                    );
                    return 1;
                }));
    }
}
