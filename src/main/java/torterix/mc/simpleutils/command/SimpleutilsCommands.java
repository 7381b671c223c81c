package torterix.mc.simpleutils.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;

/**
 * Central hook that wires all command registrations into the command dispatcher.
 */
public final class SimpleutilsCommands {
    private SimpleutilsCommands() {}

    /** Setup all commands with the server command dispatcher. */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Each call adds its own root literal, so the order matters only if two commands use the
        // same name, in which case Brigadier merges their nodes.
        PlaytimeCommand.register(dispatcher);
        TpsCommand.register(dispatcher);
        TopCommand.register(dispatcher);
        SeenCommand.register(dispatcher);
        InvseeCommand.register(dispatcher);
        HealCommand.register(dispatcher);
        FeedCommand.register(dispatcher);
        FlyCommand.register(dispatcher);
    }
}
