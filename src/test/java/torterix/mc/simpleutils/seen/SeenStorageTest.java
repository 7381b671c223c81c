/*
 * Saves one record with one SeenStorage and reads it back with a fresh one, so the value must pass
 * through the file.
 */
package torterix.mc.simpleutils.seen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import torterix.mc.simpleutils.TestServer;

import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class SeenStorageTest {

    @Test
    void savedRecordIsReadBackByANewInstance() throws Exception {
        // Removes any earlier config so the file holds only this record.
        TestServer.delete(Path.of("config"));
        UUID id = UUID.randomUUID();
        SeenStorage storage = new SeenStorage();
        storage.markDisconnect(id, "Alice");
        storage.save();

        SeenStorage reread = new SeenStorage();
        reread.load();
        assertEquals("Alice", reread.get(id).name());
        // Allows five seconds between the disconnect time and this check.
        assertTrue(Math.abs(System.currentTimeMillis() - reread.get(id).lastSeen()) < 5000);
        assertNull(reread.get(UUID.randomUUID()));
    }
}
