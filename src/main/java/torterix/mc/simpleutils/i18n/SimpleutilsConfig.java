package torterix.mc.simpleutils.i18n;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class SimpleutilsConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "simpleutils/config.json";
    /**
     * Stays "en" until load reads a non-blank language.
     */
    private static String language = "en";

    private SimpleutilsConfig() {
    }

    /**
     * JSON class
     */
    private record Config(String language) {
    }

    /**
     * Charge (ou crée) le fichier de configuration et met à jour {@link #language}.
     */
    public static void load() {
        Path configPath = getConfigPath();

        // Only IOException is caught and resets to "en"; Gson parse errors propagate to the
        // caller.
        try {
            Files.createDirectories(configPath.getParent());

            if (Files.exists(configPath)) {
                try (Reader reader = Files.newBufferedReader(configPath)) {
                    Config cfg = GSON.fromJson(reader, Config.class);
                    // An empty file, a missing field or a blank value keeps the current language.
                    // The value is trimmed, e.g. " fr " becomes "fr".
                    if (cfg != null && cfg.language != null && !cfg.language.isBlank()) {
                        language = cfg.language.trim();
                    }
                }
            } else {
                // First run writes a pretty-printed {"language": "en"} so there is a file to edit.
                language = "en";
                try (Writer writer = Files.newBufferedWriter(configPath)) {
                    GSON.toJson(new Config(language), writer);
                }
            }
        } catch (IOException ex) {
            // en cas d'erreur IO on garde le fallback anglais
            language = "en";
        }
    }

    /**
     * Retourne le code de langue actif (ex: "en", "fr").
     */
    public static String getLanguage() {
        return language;
    }

    /**
     * Retourne le dossier où stocker les fichiers lang utilisateur.
     */
    public static Path getLangDir() {
        // Resolved on every call, not cached.
        return FabricLoader.getInstance().getConfigDir().resolve("simpleutils").resolve("lang");
    }

    private static Path getConfigPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }
}
