/*
 * Extends BasePlayer with the profile fields Gson fills from the API: a country code, achievement
 * counts, activity timestamps, season and total statistics, the season result and the public
 * connections. The getters turn stored values into the forms screens use, such as a PlayerCountry
 * from the code and millisecond times.
 */
package com.pelbebex.client.info.player;

import com.pelbebex.client.PelbeBexClient;
import com.pelbebex.client.info.player.statistic.PlayerAchievements;
import com.pelbebex.client.info.player.statistic.PlayerSeasonResult;
import com.pelbebex.client.info.player.statistic.PlayerStatistics;

import java.util.Map;

/**
 * A player's profile as the API's users endpoint sends it. Times arrive in seconds.
 */
public class StatisticPlayer extends BasePlayer {

    private String country;
    private int maxAchievements;
    private Timestamp timestamp;
    private Statistics statistics;
    private PlayerSeasonResult seasonResult;
    private PlayerAchievements achievements;
    private Map<String, PlayerConnections.Connection> connections;

    /**
     * Gson creates instances through this constructor and then overwrites the null uuid and
     * nickname from the JSON.
     */
    private StatisticPlayer() {
        super(null, null);
    }

    public boolean isMe() {
        // Returns false before the client has set its local player; otherwise it compares
        // hyphen-free UUID strings.
        return PelbeBexClient.LOCAL_PLAYER != null && PelbeBexClient.LOCAL_PLAYER.getUUIDString().equals(this.getUUIDString());
    }

    public PlayerCountry getCountry() {
        // Resolved on every call; a missing or unknown code gives null.
        return PlayerCountry.fromCode(country);
    }

    /**
     * Stores the raw code; getCountry resolves it when asked.
     */
    public void setCountryCode(String country) {
        this.country = country;
    }

    public int getMaxAchievements() {
        return maxAchievements;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public PlayerStatistics getTotalStatistics() {
        // Assumes the response included a statistics object.
        return statistics.total;
    }

    public PlayerStatistics getSeasonStatistics() {
        return statistics.season;
    }

    public PlayerSeasonResult getSeasonResult() {
        return seasonResult;
    }

    public PlayerAchievements getAchievements() {
        return achievements;
    }

    /**
     * The public connections, by type.
     */
    public Map<String, PlayerConnections.Connection> getConnections() {
        return connections;
    }

    private static class Statistics {
        private PlayerStatistics season;
        private PlayerStatistics total;
    }

    public static class Timestamp {
        private long firstOnline;
        private long lastOnline;
        private Long nextDecay;

        public long getFirstOnline() {
            // Seconds are converted to milliseconds, the unit java.util.Date expects.
            return firstOnline * 1000;
        }

        public long getLastOnline() {
            return lastOnline * 1000;
        }

        /**
         * Null when no decay is due.
         */
        public Long getNextDecay() {
            // Boxed so that a missing value stays null instead of becoming 0.
            return nextDecay == null ? null : nextDecay * 1000;
        }
    }
}
