package torterix.mc.simpleutils.i18n;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.Properties;

/**
 * Holds one merged translation table built by init; lookups made before init return the key
 * itself.
 */
public final class I18n {

    private static final Gson GSON = new Gson();
    private static final Properties STRINGS = new Properties();

    private I18n() {
    }

    /**
     * Initialise les traductions au démarrage.
     */
    public static void init() {
        SimpleutilsConfig.load();
        String lang = SimpleutilsConfig.getLanguage();

        // 1) Exporter les fichiers par défaut dans config/simpleutils/lang si absents
        exportDefaultLangFileIfMissing("en");
        // Existing files are left untouched, so user edits survive restarts; for "en" or "fr" the
        // exported copy is then read back by loadFromDisk.
        exportDefaultLangFileIfMissing("fr");

        // 2) Charger les traductions : fallback EN → langue choisie → overrides fichiers
        Properties merged = new Properties();

        // en.json intégré
        loadFromJar(merged, "en");

        // langue choisie intégrée si différente de en
        if (!"en".equalsIgnoreCase(lang)) {
            // Later merges overwrite earlier keys: JAR en, then JAR lang, then the disk file for
            // lang. Keys missing from lang keep their English text.
            loadFromJar(merged, lang);
        }

        // fichiers externes (écrasent tout)
        loadFromDisk(merged, lang);

        // 3) On remplace la Properties globale
        STRINGS.clear();
        // Every key is replaced, so a key dropped from all sources disappears after a new init.
        STRINGS.putAll(merged);
    }

    /**
     * Récupère une traduction par clé, ou la clé elle-même si manquante.
     */
    public static String tr(String key) {
        // Never returns null; a missing key is shown as the key text itself.
        return STRINGS.getProperty(key, key);
    }

    /**
     * Charge un fichier lang depuis le JAR (assets/simpleutils/lang).
     */
    private static void loadFromJar(Properties into, String lang) {
        String resourcePath = "/assets/simpleutils/lang/" + lang + ".json";
        // A missing resource gives null and is skipped; malformed JSON or a non-object root throws
        // and is swallowed below.
        try (InputStream in = I18n.class.getResourceAsStream(resourcePath)) {
            if (in == null) {
                return;
            }
            JsonObject obj = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
            mergeJson(into, obj);
        } catch (Exception ignored) {
            // pas grave : si le fichier n'existe pas, on reste sur les fallbacks
        }
    }

    /**
     * Charge un fichier lang externe sur disque : config/simpleutils/lang/<lang>.json
     */
    private static void loadFromDisk(Properties into, String lang) {
        Path langDir = SimpleutilsConfig.getLangDir();
        // Only the chosen language's file is read from disk, so edits to en.json there apply only
        // when the language is "en".
        Path file = langDir.resolve(lang + ".json");

        try {
            Files.createDirectories(langDir);
            if (!Files.exists(file)) {
                return;
            }

            // On n'a besoin que de la Reader -> try-with-resources sur le reader
            try (BufferedReader reader = Files.newBufferedReader(file)) {
                // Gson returns null for an empty file, hence the check.
                JsonObject obj = GSON.fromJson(reader, JsonObject.class);
                if (obj != null) {
                    mergeJson(into, obj);
                }
            }
        } catch (Exception ignored) {
            // aucune exception ne doit casser le jeu pour un mauvais fichier de lang
        }
    }

    /**
     * Exporte le fichier par défaut depuis le JAR vers config/simpleutils/lang si absent.
     */
    private static void exportDefaultLangFileIfMissing(String lang) {
        Path langDir = SimpleutilsConfig.getLangDir();
        Path target = langDir.resolve(lang + ".json");

        // REPLACE_EXISTING only matters if the file appears between this check and the copy.
        if (Files.exists(target)) {
            return;
        }

        try {
            Files.createDirectories(langDir);
            String resourcePath = "/assets/simpleutils/lang/" + lang + ".json";

            // on ferme l'InputStream très tôt en utilisant un autre try-with-resources
            try (InputStream in = I18n.class.getResourceAsStream(resourcePath)) {
                if (in == null) {
                    return;
                }
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException ignored) {
            // pas critique si on n'arrive pas à exporter
        }
    }

    /**
     * Fusionne un JSON de langue dans la Properties cible.
     */
    private static void mergeJson(Properties into, JsonObject obj) {
        for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (key == null || value == null) {
                continue;
            }
            // Objects, arrays and JSON null are skipped; numbers and booleans are stored as text,
            // e.g. 3 becomes "3".
            if (!value.isJsonPrimitive()) {
                continue;
            }
            into.setProperty(key, value.getAsString());
        }
    }
}
