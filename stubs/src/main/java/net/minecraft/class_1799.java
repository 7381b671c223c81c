package net.minecraft;

/**
 * Stand-in for the game's item stack: an item id and a count; a count of 0 is an empty slot.
 */
public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799("air", 0);

    public final String item;
    public int count;

    public class_1799(String item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1799 method_7972() {
        return new class_1799(item, count);
    }

    public boolean isEmpty() {
        return count <= 0;
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
