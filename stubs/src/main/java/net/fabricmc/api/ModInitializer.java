package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader's main entrypoint type (Fabric is not served by Maven Central
 * here); the launcher {@code net.minecraft.server.Main} calls it once at start.
 */
@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
