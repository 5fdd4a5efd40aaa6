/*
 * A read-only record of one phase's result: the phase number, the Elo rank and the points.
 */
package com.pelbebex.client.info.player.statistic;

public class SimplePhaseResult {

    private int phase;
    private int eloRank;
    private int point;

    public int getPhase() {
        return phase;
    }

    public int getEloRank() {
        return eloRank;
    }

    public int getPoint() {
        return point;
    }
}
