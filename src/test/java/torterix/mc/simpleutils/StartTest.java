/*
 * Starts a server in an emptied directory and checks the default config and both language files on
 * disk. It then checks the tps reply before enough ticks exist, and the measured reply after two
 * ticks 100 ms apart. Next it stops that server and starts a second one in the same process, to
 * show the pause between them is not measured as a tick. A separate test expects the data
 * generators to report one.
 */
package torterix.mc.simpleutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startWritesConfigExportsLanguagesAndTpsAnswers() throws Exception {
        MinecraftServer server = TestServer.start();

        Path dir = Path.of("config", "simpleutils");
        assertEquals("en", JsonParser.parseString(Files.readString(dir.resolve("config.json")))
                .getAsJsonObject().get("language").getAsString());
        assertTrue(Files.exists(dir.resolve("lang/en.json")) && Files.exists(dir.resolve("lang/fr.json")));

        assertEquals("[to Server] TPS is being calculated, try again in a moment.\n", TestServer.run(server, "tps"));

        server.tick();
        Thread.sleep(100);
        server.tick();
        Pattern result = Pattern.compile("\\[to Server\\] TPS: ([\\d.]+) \\(average tick ([\\d.]+) ms\\)\n");
        Matcher m = result.matcher(TestServer.run(server, "tps"));
        assertTrue(m.matches());
        double avgMs = Double.parseDouble(m.group(2));
        assertTrue(avgMs >= 100, "one 100 ms tick measured");
        // TPS is 1000 over the average tick in ms: an average of 102.5 gives about 9.76.
        assertEquals(1000 / avgMs, Double.parseDouble(m.group(1)), 0.01);

        // A later server in the same game (single-player) does not count the pause between them.
        TestServer.run(server, "stop");
        // If this one-second wait counted as a tick, the average would be near 1000 ms, far above
        // the 200 ms bound.
        Thread.sleep(1000);
        MinecraftServer next = new MinecraftServer(Path.of(""));
        next.tick();
        next.tick();
        m = result.matcher(TestServer.run(next, "tps"));
        assertTrue(m.matches());
        assertTrue(Double.parseDouble(m.group(2)) < 200, "the pause is no tick");
    }

    @Test
    void dataGenerationCreatesOneEmptyPack() throws Exception {
        assertEquals(1, Main.runDataGenerators());
    }
}
