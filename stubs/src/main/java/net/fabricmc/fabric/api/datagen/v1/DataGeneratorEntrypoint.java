package net.fabricmc.fabric.api.datagen.v1;

/**
 * Stand-in for Fabric API's data generation entrypoint type, called by the launcher when it runs
 * with {@code -Dfabric-api.datagen}.
 */
@FunctionalInterface
public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator generator);
}
