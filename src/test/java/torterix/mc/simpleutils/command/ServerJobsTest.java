/*
 * Tests the playtime and seen commands on one shared server. It covers an online player, one who
 * has left, an unknown name and a player whose data is gone.
 */
package torterix.mc.simpleutils.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import torterix.mc.simpleutils.TestServer;
import torterix.mc.simpleutils.seen.SeenTracker;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ServerJobsTest {
    private static MinecraftServer server;

    @BeforeAll
    static void start() throws Exception {
        server = TestServer.start();
    }

    @Test
    void playtimeOwnOfflineUnknownAndWithoutStats() throws Exception {
        TestServer.run(server, "join Alice");
        // At 20 ticks per second, 72030 ticks are 3601.5 s, shown as 1h 0m 1s with the half second
        // dropped.
        for (int i = 0; i < 72030; i++) {
            server.tick();
        }
        assertEquals("[to Alice] Alice has played 1h 0m 1s (72030 ticks).\n", TestServer.run(server, "as Alice playtime"));
        assertEquals("[to Server] [error] From the console, use /playtime <player>.\n", TestServer.run(server, "playtime"));

        TestServer.run(server, "leave Alice");
        // Looked up offline in lower case, the reply repeats the name as typed.
        assertEquals("[to Server] alice has played 1h 0m 1s (72030 ticks).\n", TestServer.run(server, "playtime alice"));
        assertEquals("[to Server] [error] Player Nobody not found.\n", TestServer.run(server, "playtime Nobody"));

        // With the stats folder removed, Alice is still a known name but has no play time to
        // report.
        TestServer.delete(Path.of("world", "stats"));
        assertEquals("[to Server] [error] No play time data for Alice.\n", TestServer.run(server, "playtime Alice"));
    }

    @Test
    void seenOnlineAfterLeavingUnknownAndNeverRecorded() throws Exception {
        TestServer.run(server, "join Bob");
        assertEquals("[to Server] Bob is online now.\n", TestServer.run(server, "seen Bob"));
        TestServer.run(server, "leave Bob");
        assertEquals("[to Server] Bob was last seen 0m 0s ago.\n", TestServer.run(server, "seen Bob"));
        assertEquals("[to Server] [error] Player Nobody not found.\n", TestServer.run(server, "seen Nobody"));

        Files.delete(Path.of("config", "simpleutils", "seen.json"));
        // load() clears the memory before reading, so with the file gone Bob's record is dropped
        // too.
        SeenTracker.storage().load();
        assertEquals("[to Server] [error] No last-seen record for Bob.\n", TestServer.run(server, "seen Bob"));
    }
}
