package torterix.mc.simpleutils.command;

import torterix.mc.simpleutils.i18n.I18n;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Locale;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/**
 * Implements {@code /tps}.
 *
 * <p>Behavior:
 * <ul>
 *   <li>No arguments. Shows estimated TPS (capped at 20) based on average tick time,
 *       or a "calculating" message while no samples exist yet.</li>
 *   <li>Permission: open to all (no restrictions).</li>
 * </ul>
 */
public final class TpsCommand {
    private TpsCommand() {}

    /**
     * No requires(), so any source may run it, including the console.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("tps")
                .executes(ctx -> {
                    class_2168 src = ctx.getSource();
                    double avgMs = TpsTracker.getAverageTickMs();
                    // A non-positive average means no samples yet; this still returns 1, because
                    // it is not treated as a failure.
                    if (avgMs <= 0) {
                        src.method_9226(
                                () -> class_2561.method_43470(I18n.tr("simpleutils.cmd.tps.calculating")),
                                false
                        );
                        return 1;
                    }
                    // TPS is 1000 / average ms, capped at 20. For example, 40 ms gives 25, shown
                    // as 20, and 100 ms gives 10.
                    double tps = Math.min(1000.0 / avgMs, 20.0);
                    src.method_9226(
                            () -> class_2561.method_43470(String.format(
                                    Locale.ROOT,
                                    I18n.tr("simpleutils.cmd.tps.result"),
                                    tps, avgMs
                            )),
                            false
                    );
                    return 1;
                }));
    }
}
