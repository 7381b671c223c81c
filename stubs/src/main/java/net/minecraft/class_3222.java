package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the game's server-side player: profile, health, hunger, abilities, inventory,
 * statistics, position and the screen it has open.
 */
public class class_3222 {
    private final GameProfile profile;
    private final class_1702 hunger = new class_1702();
    private final class_1656 abilities = new class_1656();
    private final class_1661 inventory = new class_1661();
    private final class_3442 stats = new class_3442();
    private class_3218 world;
    private int nextSyncId = 1;

    public float health = 20f;
    public double x;
    public double y;
    public double z;
    public float yaw;
    public float pitch;
    /** The abilities last sent to the client: may fly, flying. */
    public boolean[] sentAbilities = new boolean[2];
    public class_1707 openMenu;
    public class_2561 openTitle;

    public class_3222(GameProfile profile, class_3218 world) {
        this.profile = profile;
        this.world = world;
    }

    public GameProfile method_7334() {
        return profile;
    }

    public UUID method_5667() {
        return profile.id();
    }

    /**
     * Always 20 in this stub, unlike the game, which reads the player's max-health attribute.
     */
    public float method_6063() {
        return 20f;
    }

    public void method_6033(float health) {
        this.health = Math.max(0f, Math.min(health, method_6063()));
    }

    public class_1702 method_7344() {
        return hunger;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    /**
     * This stub only records the two flags, for info output, where the game sends an abilities
     * packet to the client.
     */
    public void method_7355() {
        sentAbilities = new boolean[] {abilities.field_7478, abilities.field_7479};
    }

    public class_1661 method_31548() {
        return inventory;
    }

    /**
     * Sync ids here count up from 1 with no wrap, unlike the game, which cycles them through 1 to
     * 100.
     */
    public void method_17355(class_747 factory) {
        openMenu = factory.factory().create(nextSyncId++, inventory, this);
        openTitle = factory.title();
    }

    public class_3442 method_14248() {
        return stats;
    }

    public class_3218 method_51469() {
        return world;
    }

    public int method_31477() {
        return (int) Math.floor(x);
    }

    public int method_31479() {
        return (int) Math.floor(z);
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public boolean method_48105(class_3218 world, double x, double y, double z, Set<?> flags,
                                float yaw, float pitch, boolean resetCamera) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        return true;
    }
}
