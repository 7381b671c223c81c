package net.minecraft;

/**
 * Stand-in for the game's player abilities: may fly ({@code field_7478}) and is flying
 * ({@code field_7479}).
 */
public class class_1656 {
    public boolean field_7478;
    public boolean field_7479;
}
