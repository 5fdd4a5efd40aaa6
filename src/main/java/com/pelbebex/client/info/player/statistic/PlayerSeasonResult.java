/*
 * A read-only view of a player's season record: the last result with its phase points, the highest
 * and lowest Elo, and a list of per-phase results. The boxed Integer fields may be null.
 */
package com.pelbebex.client.info.player.statistic;

import java.util.List;

public class PlayerSeasonResult {

    private SeasonResult last;
    private Integer highest;
    private Integer lowest;
    private List<SimplePhaseResult> phases;

    /**
     * Null before the player's first season result.
     */
    public SeasonResult getSeasonResult() {
        return last;
    }

    public Integer getHighestElo() {
        return highest;
    }

    public Integer getLowestElo() {
        return lowest;
    }

    public List<SimplePhaseResult> getPhaseResults() {
        return phases;
    }

    public static class SeasonResult {
        private int phasePoint;

        public int getPhasePoint() {
            return phasePoint;
        }
    }
}
