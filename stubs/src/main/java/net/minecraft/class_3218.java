package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's server world: flat ground whose top block is at y 64, raised in a
 * column by a block placed higher.
 */
public class class_3218 {
    private final Map<String, Integer> heights = new HashMap<>();

    /** The y of the highest block in column x, z. */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        return heights.getOrDefault(x + "," + z, 64);
    }

    public void setBlock(int x, int y, int z) {
        heights.merge(x + "," + z, Math.max(y, 64), Math::max);
    }
}
