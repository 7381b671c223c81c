/*
 * Tests the player commands on one server shared by all tests, where Alice is an operator and Bob
 * is not. Each test runs the command as Alice and checks her message and the changed player
 * fields. It then checks from the console that the command refuses to run without a player. Player
 * state carries over between tests, so each test first sets up what it will check, such as damage,
 * hunger or position. The last test checks the op-level fallback of PermissionsUtil and that a
 * non-operator does not reach heal.
 */
package torterix.mc.simpleutils.command;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import torterix.mc.simpleutils.TestServer;
import torterix.mc.simpleutils.permission.PermissionsUtil;

import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PlayerCommandsTest {
    private static MinecraftServer server;
    private static class_3222 alice;

    @BeforeAll
    static void start() throws Exception {
        server = TestServer.start();
        TestServer.run(server, "join Alice", "join Bob", "op Alice");
        alice = server.method_3760().method_14566("Alice");
    }

    /** From the console: the "only player" error and 0. */
    private static void assertOnlyPlayer(String command) {
        // The console source has no player and level 4; calling the dispatcher directly gives the
        // command's return value, which run() does not.
        class_2168 console = new class_2168(server, null, 4);
        String out = TestServer.capture(() -> {
            assertEquals(0, server.getCommandDispatcher().execute(command, console));
            return null;
        });
        assertEquals("[to Server] [error] This command can only be run by a player.\n", out);
    }

    @Test
    void healRestoresMaxHealth() {
        TestServer.run(server, "damage Alice 7");
        assertEquals("[to Alice] You have been healed.\n", TestServer.run(server, "as Alice heal"));
        assertEquals(20f, alice.health);
        assertOnlyPlayer("heal");
    }

    @Test
    void feedFillsFoodAndSaturation() {
        TestServer.run(server, "hunger Alice 3 0", "as Alice feed");
        assertEquals(20, alice.method_7344().foodLevel);
        assertEquals(20f, alice.method_7344().saturation);
        assertOnlyPlayer("feed");
    }

    @Test
    void flyTogglesAndDisablingStopsFlying() {
        assertEquals("[to Alice] Flight enabled.\n", TestServer.run(server, "as Alice fly"));
        assertArrayEquals(new boolean[] {true, false}, alice.sentAbilities);
        // Marks her as flying so that turning flight off can be seen clearing both flags.
        alice.method_31549().field_7479 = true;
        assertEquals("[to Alice] Flight disabled.\n", TestServer.run(server, "as Alice fly"));
        assertFalse(alice.method_31549().field_7478 || alice.method_31549().field_7479);
        assertArrayEquals(new boolean[] {false, false}, alice.sentAbilities);
        assertOnlyPlayer("fly");
    }

    @Test
    void topGoesAboveTheSurfaceOfTheColumn() {
        // Position 3.7, -1.2 lies in block column 3, -2: top is expected to land one above the
        // block at y 80 and centre her at 3.5, -1.5, keeping her yaw.
        TestServer.run(server, "setblock 3 80 -2", "tp Alice 3.7 40 -1.2");
        alice.yaw = 90f;
        TestServer.run(server, "as Alice top");
        assertEquals(3.5, alice.x);
        assertEquals(81.0, alice.y);
        assertEquals(-1.5, alice.z);
        assertEquals(90f, alice.yaw);
        assertOnlyPlayer("top");
    }

    @Test
    void invseeOpensACopyOfTheTargetInventory() {
        TestServer.run(server, "give Bob diamond 5");
        assertEquals("[to Alice] Opened the inventory of Bob.\n", TestServer.run(server, "as Alice invsee Bob"));
        assertEquals("Bob's inventory", alice.openTitle.string());
        assertEquals(6, alice.openMenu.rows());
        class_1799 copy = alice.openMenu.inventory().method_5438(0);
        assertEquals("5 diamond", copy.toString());
        // Changing the count in the opened copy must leave Bob's own stack at 5, which shows the
        // menu holds copies and not his stacks.
        copy.count = 1;
        assertEquals("5 diamond", server.method_3760().method_14566("Bob").method_31548().method_5438(0).toString());

        assertEquals("[to Alice] [error] Nobody is not online.\n", TestServer.run(server, "as Alice invsee Nobody"));
        assertOnlyPlayer("invsee Bob");
    }

    @Test
    void opLevelFallbackDecidesWithoutThePermissionsApi() {
        for (int level = 0; level <= 4; level++) {
            class_2168 source = new class_2168(server, null, level);
            // Without a player only the level decides: level 2 passes the heal check at 2 but
            // fails invsee at 3.
            assertEquals(level >= 2, PermissionsUtil.check(source, "simpleutils.command.heal", 2), "level " + level);
            assertEquals(level >= 3, PermissionsUtil.check(source, "simpleutils.command.invsee", 3), "level " + level);
        }
        TestServer.run(server, "join Carol");
        // Carol is not an operator, so the expected reply is the dispatcher's unknown-command
        // error, which it gives when no node accepts the source.
        assertEquals("[to Carol] [error] Unknown or incomplete command: heal\n", TestServer.run(server, "as Carol heal"));
        TestServer.run(server, "op Carol");
        assertEquals("[to Carol] You have been healed.\n", TestServer.run(server, "as Carol heal"));
    }
}
