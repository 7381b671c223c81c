package torterix.mc.simpleutils.permission;

import java.lang.reflect.Method;

import net.minecraft.class_12090;
import net.minecraft.class_2168;
import net.minecraft.class_2170;

public final class PermissionsUtil {

    private PermissionsUtil() {}

    /**
     * Vérifie les permissions.
     *
     * @param src my source (ServerCommandSource)
     * @param node my permission node (string)
     * @param fallbackLevel when no API available
     * @return true if permissions OK
     */
    public static boolean check(class_2168 src, String node, int fallbackLevel) {
        // 1) Try Fabric Permission API (lucko) if present at runtime
        Boolean viaApi = checkViaFabricPermissionsApi(src, node, fallbackLevel);
        // Any Boolean from the API, true or false, is final; null means no usable API and falls
        // back to vanilla.
        if (viaApi != null) {
            return viaApi;
        }

        // 2) Fallback: vanilla permission level (marche 0..4)
        return class_2170.method_71774(mapFallbackLevel(fallbackLevel)).method_75032(src);
    }

    /**
     * Levels 0 to 3 map one to one; any other value, negative or above 3, uses field_31841.
     */
    private static class_12090 mapFallbackLevel(int fallbackLevel) {
        return switch (fallbackLevel) {
            case 0 -> class_2170.field_31837;
            case 1 -> class_2170.field_31838;
            case 2 -> class_2170.field_31839;
            case 3 -> class_2170.field_31840;
            default -> class_2170.field_31841;
        };
    }

    private static Boolean checkViaFabricPermissionsApi(class_2168 src, String node, int fallbackLevel) {
        try {
            // Looked up by reflection on every call so the mod runs without the API present; any
            // Throwable yields null.
            Class<?> clazz = Class.forName("me.lucko.fabric.api.permissions.v0.Permissions");
            Method m = clazz.getMethod("check", class_2168.class, String.class, int.class);
            Object out = m.invoke(null, src, node, fallbackLevel);
            // A non-Boolean result counts as no answer.
            if (!(out instanceof Boolean)) return null;
            return (Boolean) out;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
