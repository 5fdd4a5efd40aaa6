package com.pelbebex.client.info.player.statistic;

import com.pelbebex.client.info.player.achievement.PlayerAchievement;

import java.util.List;

public class PlayerAchievements {

    private List<PlayerAchievement> display;
    private List<PlayerAchievement> total;

    /**
     * The badges shown on the profile, in their order.
     */
    public List<PlayerAchievement> getDisplay() {
        return display;
    }

    /**
     * The other badges, newest first.
     */
    public List<PlayerAchievement> getTotal() {
        return total;
    }
}
