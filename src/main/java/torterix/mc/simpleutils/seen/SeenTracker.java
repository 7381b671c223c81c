/*
 * Keeps one shared seen store: init loads it and registers a disconnect listener that marks the
 * leaving player and saves, while storage() hands out that same instance.
 */
package torterix.mc.simpleutils.seen;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;

public final class SeenTracker {

    private static final SeenStorage STORAGE = new SeenStorage();

    private SeenTracker() {}

    /**
     * Each call reloads and registers another listener, so call it once.
     */
    public static void init() {
        STORAGE.load();

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.field_14140;
            STORAGE.markDisconnect(player.method_5667(), player.method_7334().name());
            STORAGE.save();
        });
    }

    public static SeenStorage storage() {
        return STORAGE;
    }
}
