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
        Matcher m = Pattern.compile("\\[to Server\\] TPS: ([\\d.]+) \\(average tick ([\\d.]+) ms\\)\n")
                .matcher(TestServer.run(server, "tps"));
        assertTrue(m.matches());
        double avgMs = Double.parseDouble(m.group(2));
        assertTrue(avgMs >= 100, "one 100 ms tick measured");
        assertEquals(1000 / avgMs, Double.parseDouble(m.group(1)), 0.01);
    }

    @Test
    void dataGenerationCreatesOneEmptyPack() throws Exception {
        assertEquals(1, Main.runDataGenerators());
    }
}
