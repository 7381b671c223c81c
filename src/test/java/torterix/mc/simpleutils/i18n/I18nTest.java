/*
 * Switches the language to French through config.json and I18n.init(). It checks that an edited
 * fr.json on disk is read on the next init while untouched keys keep their text, and that an
 * unknown key is returned as is.
 */
package torterix.mc.simpleutils.i18n;

import static org.junit.jupiter.api.Assertions.assertEquals;

import torterix.mc.simpleutils.TestServer;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class I18nTest {

    @Test
    void frenchDiskOverrideAndMissingKey() throws Exception {
        MinecraftServer server = TestServer.start();
        Path dir = Path.of("config", "simpleutils");
        Files.writeString(dir.resolve("config.json"), "{\"language\": \"fr\"}");
        I18n.init();
        assertEquals("[to Server] [error] Cette commande ne peut être exécutée que par un joueur.\n",
                TestServer.run(server, "heal"));

        Path fr = dir.resolve("lang/fr.json");
        // Only this one French string is changed in the exported file.
        Files.writeString(fr, Files.readString(fr).replace("Vol activé.", "En l'air !"));
        I18n.init();
        assertEquals("En l'air !", I18n.tr("simpleutils.cmd.fly.enabled"));
        assertEquals("Vol désactivé.", I18n.tr("simpleutils.cmd.fly.disabled"));

        assertEquals("simpleutils.cmd.missing", I18n.tr("simpleutils.cmd.missing"));
    }
}
