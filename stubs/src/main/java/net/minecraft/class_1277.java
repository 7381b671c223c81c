package net.minecraft;

import java.util.Arrays;

/**
 * Stand-in for the game's simple container: a fixed number of item stack slots.
 */
public class class_1277 {
    private final class_1799[] stacks;

    public class_1277(int size) {
        stacks = new class_1799[size];
        Arrays.fill(stacks, class_1799.EMPTY);
    }

    public int method_5439() {
        return stacks.length;
    }

    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    /** The filled slots as "[slot] count item", or "empty". */
    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < stacks.length; i++) {
            if (!stacks[i].isEmpty()) {
                out.append(out.length() == 0 ? "" : ", ").append('[').append(i).append("] ").append(stacks[i]);
            }
        }
        return out.length() == 0 ? "empty" : out.toString();
    }
}
