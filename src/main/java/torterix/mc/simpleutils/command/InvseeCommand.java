package torterix.mc.simpleutils.command;

import torterix.mc.simpleutils.i18n.I18n;
import torterix.mc.simpleutils.permission.PermissionsUtil;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Locale;

import net.minecraft.class_1277;
import net.minecraft.class_1707;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_747;
import net.minecraft.server.MinecraftServer;

/**
 * Implements {@code /invsee <player>}.
 *
 * <p>Behavior:
 * <ul>
 *   <li>Opens a 54-slot GUI holding a copy of the target's inventory.</li>
 *   <li>Changes done in the GUI do <strong>not</strong> modify the target's inventory
 *       (this command is strictly observational).</li>
 *   <li>Requires the target to be online.</li>
 * </ul>
 *
 * <p>Permission node: {@code simpleutils.command.invsee} (OP level 3 by default).
 */
public final class InvseeCommand {
    private static final String PERMISSION = "simpleutils.command.invsee";

    private InvseeCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("invsee")
                .requires(src -> PermissionsUtil.check(src, PERMISSION, 3))
                .then(class_2170.method_9244("player", StringArgumentType.word())
                        .executes(ctx -> execute(
                                ctx.getSource(),
                                StringArgumentType.getString(ctx, "player")
                        ))));
    }

    /**
     * Both the viewer and the target must be players; a console source fails with 0 before the
     * target lookup.
     */
    private static int execute(class_2168 src, String targetName) {
        class_3222 viewer = src.method_44023();
        if (viewer == null) {
            src.method_9213(class_2561.method_43470(I18n.tr("simpleutils.cmd.only_player")));
            return 0;
        }

        MinecraftServer server = src.method_9211();
        // Lookup is by exact online name; offline players are rejected rather than read from disk.
        class_3222 target = server.method_3760().method_14566(targetName);
        if (target == null) {
            src.method_9213(class_2561.method_43470(String.format(
                    Locale.ROOT,
                    I18n.tr("simpleutils.cmd.invsee.only_online"),
                    targetName
            )));
            return 0;
        }

        // Create a snapshot inventory so that edits in the GUI don't affect the real one.
        class_1277 snapshot = new class_1277(54);
        // Copy the target's slots by index, at most 54.
        for (int i = 0; i < target.method_31548().method_5439() && i < 54; i++) {
            snapshot.method_5447(i, target.method_31548().method_5438(i).method_7972());
        }

        // Open a generic 9x6 container based on our snapshot.
        class_2561 title = class_2561.method_43470(String.format(
                Locale.ROOT,
                I18n.tr("simpleutils.cmd.invsee.title"),
                target.method_7334().name()
        ));

        // The menu is bound to the new snapshot container, never to the target's own inventory, so
        // GUI edits stay in the snapshot.
        viewer.method_17355(new class_747(
                (syncId, inv, player) -> class_1707.method_19247(syncId, inv, snapshot),
                title
        ));

        src.method_9226(
                () -> class_2561.method_43470(String.format(
                        Locale.ROOT,
                        I18n.tr("simpleutils.cmd.invsee.opened"),
                        target.method_7334().name()
                )),
                false
        );
        return 1;
    }
}
