/*
 * Client helpers: a GET of the server's API with a per-path cache, two formatters of time
 * distances, a date formatter and a sound player. All callers share the cache, and
 * deleteApiResponseCache clears one path so that the next call fetches it again.
 */
package com.pelbebex.client.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pelbebex.client.PelbeBexClient;
import net.minecraft.class_1109;
import net.minecraft.class_310;
import net.minecraft.class_3414;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClientUtils {

    private static final Map<String, JsonElement> API_CACHE = new ConcurrentHashMap<>();

    /**
     * GETs the API path and parses the JSON. Null on any failure; a result is cached by path.
     */
    public static JsonElement getApiResponse(String path) {
        JsonElement cached = API_CACHE.get(path);
        if (cached != null) return cached;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(PelbeBexClient.getServerUrl("http") + "/api/" + path).openConnection();
            // Connecting may take up to 5 s and reading up to 10 s; past either limit, the
            // exception becomes null.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            // Any status other than 200 returns null and caches nothing, so the next call asks
            // again.
            if (connection.getResponseCode() != 200) return null;
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                JsonElement result = new JsonParser().parse(reader);
                // Only a parsed body is cached; a failure is retried on the next call.
                API_CACHE.put(path, result);
                return result;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static void deleteApiResponseCache(String path) {
        API_CACHE.remove(path);
    }

    /**
     * The time between now and the given moment, as "1d 2h 3m".
     */
    public static String timeToDurationFormat(long millis) {
        long seconds = Math.abs(millis - System.currentTimeMillis()) / 1000;
        // Example: a distance of 93,780,000 ms is 93,780 s, which gives 1 day, 26 % 24 = 2 hours
        // and 1,563 % 60 = 3 minutes, so "1d 2h 3m". Math.abs makes past and future moments read
        // alike.
        return String.format("%dd %dh %dm", seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60);
    }

    /**
     * The whole hours left until the given moment.
     */
    public static String timeToHourDurationFormat(long millis) {
        // Past moments give 0, and partial hours are dropped, so 5,400,000 ms ahead gives "1".
        return String.valueOf(Math.max(0, millis - System.currentTimeMillis()) / 3600000);
    }

    public static String getDateFormat(Date date, boolean dateOnly) {
        // A new formatter is made for each call, in the JVM's default time zone, because
        // SimpleDateFormat instances can't be shared between threads.
        return new SimpleDateFormat(dateOnly ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm").format(date);
    }

    public static void playSound(class_3414 sound, float pitch, float volume) {
        class_310.method_1551().method_1483().method_4873(class_1109.method_4757(sound, pitch, volume));
    }
}
