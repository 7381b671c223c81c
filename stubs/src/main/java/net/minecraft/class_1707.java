package net.minecraft;

/**
 * Stand-in for the game's generic chest menu: rows of 9 slots over a container.
 */
public record class_1707(int syncId, int rows, class_1277 inventory) {
    /** A 9x6 menu over {@code inventory}. */
    public static class_1707 method_19247(int syncId, class_1661 playerInventory, class_1277 inventory) {
        return new class_1707(syncId, 6, inventory);
    }
}
