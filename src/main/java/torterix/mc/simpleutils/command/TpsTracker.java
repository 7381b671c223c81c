package torterix.mc.simpleutils.command;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

/**
 * Tracks server tick durations to estimate TPS and average tick time.
 *
 * <p>We sample {@link ServerTickEvents#END_SERVER_TICK} and measure the
 * time between consecutive end-of-tick callbacks using {@link System#nanoTime()}.
 *
 * <p>The average tick duration is computed over a ring buffer of samples.
 */
public final class TpsTracker {
    private static final int TPS_SAMPLE_SIZE = 100;

    /**
     * Ring buffer: tickSampleIndex is the next slot to overwrite, and tickSampleCount stops
     * growing at TPS_SAMPLE_SIZE.
     */
    private static final long[] TICK_NANOS_SAMPLES = new long[TPS_SAMPLE_SIZE];
    private static int tickSampleIndex = 0;
    private static int tickSampleCount = 0;
    private static long lastTickNanos = -1L;

    private TpsTracker() {}

    /** Registers the event listeners to begin sampling tick times. */
    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            long now = System.nanoTime();
            // The first callback has no earlier timestamp, so it records none and only sets
            // lastTickNanos.
            if (lastTickNanos != -1L) {
                long delta = now - lastTickNanos; // tick duration in ns
                TICK_NANOS_SAMPLES[tickSampleIndex] = delta;
                // The index wraps from 99 back to 0, overwriting the oldest sample.
                tickSampleIndex = (tickSampleIndex + 1) % TPS_SAMPLE_SIZE;
                if (tickSampleCount < TPS_SAMPLE_SIZE) {
                    tickSampleCount++;
                }
            }
            lastTickNanos = now;
        });
        // A later server in the same game (single-player) must not measure the pause since this one.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> lastTickNanos = -1L);
    }

    /** @return average tick duration in milliseconds over the last N samples (0 if unknown). */
    public static double getAverageTickMs() {
        int count = tickSampleCount;
        if (count <= 0) {
            return 0.0;
        }
        long sum = 0L;
        // Until the buffer is full, the filled slots are exactly 0..count-1; once it is full, all
        // 100 are averaged regardless of order.
        for (int i = 0; i < count; i++) {
            sum += TICK_NANOS_SAMPLES[i];
        }
        return (sum / (double) count) / 1_000_000.0; // to ms
    }
}
