/*
 * Maps each badge id to the worker that draws it. The static block gives each id in IDS a worker
 * whose icon index is its position in that array, then adds "empty" for EMPTY, and getWorker looks
 * a badge up by its id.
 */
package com.pelbebex.client.info.player.achievement;

import com.google.common.collect.Maps;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_5253;

import java.util.Map;

public class AchievementManager {

    // An empty slot: a pale square to drop a badge onto
    public static final AchievementWorker EMPTY = new AchievementWorker("empty", -1) {
        // The icon index -1 is never read, because this override draws no texture.
        @Override
        public void renderIcon(class_4587 matrices, int x, int y, PlayerAchievement badge) {
            class_332.method_25294(matrices, x, y, x + 32, y + 32, class_5253.class_5254.method_27764(60, 255, 255, 255));
        }
    };

    /**
     * An id's position here is its icon's column in the texture, so moving an id changes the icon
     * it draws; the 15 ids use columns 0 to 14 of a 512 px sheet.
     */
    private static final String[] IDS = {"bestTime", "highestWinStreak", "playedMatches", "playtime", "wins", "seasonResult", "foodless", "oneshot",
            "classicRun", "armorless", "highLevel", "ironPickless", "netherite", "weeklyRace", "egapHolder"};
    private static final Map<String, AchievementWorker> WORKERS = Maps.newHashMap();

    static {
        for (int i = 0; i < IDS.length; i++) WORKERS.put(IDS[i], new AchievementWorker(IDS[i], i));
        WORKERS.put("empty", EMPTY);
    }

    /**
     * Null for an id that this version doesn't know.
     */
    public static AchievementWorker getWorker(PlayerAchievement badge) {
        return WORKERS.get(badge.getID());
    }
}
