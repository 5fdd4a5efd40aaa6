// Stand-in for the game's translation lookup (I18n): en_us.json of each mod on the classpath.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URL;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import net.minecraft.client.main.Main;

public class class_1074 {
    private static Map<String, String> translations;

    public static String method_4662(String key, Object... args) {
        String value = translations().get(key);
        if (value == null) return key;
        try {
            return String.format(value, args);
        } catch (IllegalFormatException e) {
            // A bad format returns the raw pattern here, unlike the game's I18n, which returns it
            // prefixed with "Format error: ".
            return value;
        }
    }

    private static synchronized Map<String, String> translations() {
        if (translations == null) {
            translations = new HashMap<>();
            for (JsonObject mod : Main.mods()) {
                URL lang = Main.class.getClassLoader().getResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
                if (lang != null) for (Map.Entry<String, JsonElement> e : Main.readJson(lang).entrySet()) translations.put(e.getKey(), e.getValue().getAsString());
            }
        }
        return translations;
    }
}
