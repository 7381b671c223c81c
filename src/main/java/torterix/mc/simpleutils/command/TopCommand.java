package torterix.mc.simpleutils.command;

import torterix.mc.simpleutils.i18n.I18n;
import torterix.mc.simpleutils.permission.PermissionsUtil;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Set;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Implements {@code /top}.
 *
 * <p>Behavior:
 * <ul>
 *   <li>Teleports the executing player to the heightmap top at their current (x, z),
 *       one block higher (y+1), centered on the block.</li>
 *   <li>Permission node: {@code simpleutils.command.top} (OP level 2 by default).</li>
 *   <li>Must be executed by a player (TP requires an entity).</li>
 * </ul>
 */
public final class TopCommand {
    private static final String PERMISSION = "simpleutils.command.top";

    private TopCommand() {}

    /**
     * Returns 0 without teleporting when there is no player.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("top")
                .requires(src -> PermissionsUtil.check(src, PERMISSION, 2))
                .executes(ctx -> {
                    class_2168 src = ctx.getSource();
                    class_3222 self = src.method_44023();
                    if (self == null) {
                        src.method_9213(class_2561.method_43470(I18n.tr("simpleutils.cmd.only_player")));
                        return 0;
                    }

                    class_3218 world = self.method_51469();

                    // Block coordinates at player's current position.
                    int bx = self.method_31477();
                    int bz = self.method_31479();

                    // Heightmap top at (bx, bz).
                    int topY = world.method_8624(class_2902.class_2903.field_13203, bx, bz);

                    // Prepare target position: one block above the heightmap top, centered.
                    double tx = bx + 0.5;
                    // One above the reported top, so the player lands on the surface rather than
                    // inside it.
                    double ty = topY + 1.0;
                    double tz = bz + 0.5;

                    // Teleport server-side, keeping current yaw/pitch.
                    self.method_48105(
                            world,
                            tx, ty, tz,
                            Set.of(),
                            self.method_36454(),
                            self.method_36455(),
                            false
                    );

                    src.method_9226(
                            () -> class_2561.method_43470(I18n.tr("simpleutils.cmd.top.done")),
                            false
                    );
                    return 1;
                }));
    }
}
