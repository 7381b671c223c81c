package net.minecraft;

/**
 * Stand-in for the game's named screen factory: builds a menu for a player, under a title.
 */
public record class_747(Factory factory, class_2561 title) {
    /** Builds the menu; the interface name is the stand-in's own. */
    @FunctionalInterface
    public interface Factory {
        class_1707 create(int syncId, class_1661 inventory, class_3222 player);
    }
}
