package com.pelbebex.client.info.match.server;

import com.pelbebex.client.info.player.BasePlayer;

import java.util.List;

/**
 * A finished match as the API sends it. Times arrive in seconds, run times in milliseconds.
 */
public class BaseMatchData {

    private long id;
    private int type;
    private long date;
    private List<BasePlayer> players;
    private Result result;
    private List<EloChange> changes;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public long getDate() {
        return date * 1000;
    }

    public List<BasePlayer> getPlayers() {
        return players;
    }

    public Result getResult() {
        return result;
    }

    /**
     * The player's Elo change in this match, or null.
     */
    public EloChange getEloChange(String uuid) {
        for (EloChange change : changes) {
            if (change.uuid.equals(uuid)) return change;
        }
        return null;
    }

    public static class Result {
        private String uuid;
        private long time;

        /**
         * The winner's UUID, null for a draw.
         */
        public String getUUID() {
            return uuid;
        }

        public long getTime() {
            return time;
        }
    }

    public static class EloChange {
        private String uuid;
        private int change;
        private int eloRate;

        public int getChange() {
            return change;
        }

        /**
         * The Elo after the match.
         */
        public int getEloRate() {
            return eloRate;
        }
    }
}
