/*
 * A read-only holder of a player's match counters. Each counter is an Element that pairs a ranked
 * count with a casual count, and the class has no setters.
 */
package com.pelbebex.client.info.player.statistic;

public class PlayerStatistics {

    private Element bestTime;
    private Element playedMatches;
    private Element highestWinStreak;
    private Element currentWinStreak;
    private Element wins;
    private Element loses;

    /**
     * Null when the player has no finished run.
     */
    public Element getBestTime() {
        return bestTime;
    }

    public Element getPlayedMatches() {
        return playedMatches;
    }

    public Element getHighestWinStreak() {
        return highestWinStreak;
    }

    public Element getCurrentWinStreak() {
        return currentWinStreak;
    }

    public Element getWins() {
        return wins;
    }

    public Element getLoses() {
        return loses;
    }

    /**
     * One value for each match type.
     */
    public static class Element {
        /**
         * The two match types are stored apart, so a combined count needs both getters added.
         */
        private long ranked;
        private long casual;

        public long getRanked() {
            return ranked;
        }

        public long getCasual() {
            return casual;
        }
    }
}
