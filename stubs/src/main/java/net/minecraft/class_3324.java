package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's player manager: the players online.
 */
public class class_3324 {
    public final List<class_3222> players = new ArrayList<>();

    /** The online player of that name, ignoring case, or null. */
    public class_3222 method_14566(String name) {
        for (class_3222 player : players) {
            if (player.method_7334().name().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }
}
