package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Fabric API's data generator: keeps the packs a data generation entrypoint
 * creates. No providers exist here, so a pack holds nothing.
 */
public final class FabricDataGenerator {
    private final List<Pack> packs = new ArrayList<>();

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    public List<Pack> getPacks() {
        return packs;
    }

    /** One generated pack. */
    public static final class Pack {
        private Pack() {}
    }
}
