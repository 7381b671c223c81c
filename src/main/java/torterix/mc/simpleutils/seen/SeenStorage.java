package torterix.mc.simpleutils.seen;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Last-seen records by player UUID, kept in {@code config/simpleutils/seen.json}.
 */
public final class SeenStorage {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Type MAP_TYPE = new TypeToken<Map<UUID, Entry>>() {}.getType();
    private static final String FILE_NAME = "simpleutils/seen.json";

    private final Map<UUID, Entry> entries = new HashMap<>();

    /**
     * Dernière déconnexion connue d'un joueur : son nom et l'instant, en millisecondes epoch.
     */
    public record Entry(String name, long lastSeen) {
    }

    /**
     * Remplace les entrées en mémoire par celles du fichier, s'il existe.
     */
    public void load() {
        Path file = getPath();
        entries.clear();
        if (!Files.exists(file)) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            Map<UUID, Entry> read = GSON.fromJson(reader, MAP_TYPE);
            if (read != null) {
                entries.putAll(read);
            }
        } catch (Exception ignored) {
            // un fichier illisible ne doit pas casser le serveur : on repart de zéro
        }
    }

    /**
     * Écrit toutes les entrées sur disque.
     */
    public void save() {
        Path file = getPath();
        try {
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(entries, MAP_TYPE, writer);
            }
        } catch (IOException ignored) {
            // pas critique : l'entrée reste en mémoire
        }
    }

    /**
     * Enregistre maintenant comme dernière présence du joueur.
     */
    public void markDisconnect(UUID uuid, String name) {
        entries.put(uuid, new Entry(name, System.currentTimeMillis()));
    }

    public Entry get(UUID uuid) {
        return entries.get(uuid);
    }

    private static Path getPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }
}
