package com.mojang.brigadier.exceptions;

/**
 * Stand-in for Brigadier's syntax error: a line that reaches no runnable command.
 */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
