package net.minecraft;

/**
 * Stand-in for the game's permission level, 0 (everyone) to 4 (owner).
 */
public record class_12090(int level) {
}
