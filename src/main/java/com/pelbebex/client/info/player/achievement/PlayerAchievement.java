/*
 * Holds one badge exactly as the constructor received it: id, level, data strings, a date in
 * seconds, and an optional goal and value. getDate converts the seconds to a Date. equals and
 * hashCode compare the data array by content, so two badges with equal but separate arrays match.
 */
package com.pelbebex.client.info.player.achievement;

import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

/**
 * One badge. Two badges are equal when all their values are.
 */
public class PlayerAchievement {

    private String id;
    private int level;
    private String[] data;
    private long date;
    /**
     * Goal and value are boxed, so either may be null; a null goal leaves the progress line out of
     * the tooltip.
     */
    private Long goal;
    private Long value;

    public PlayerAchievement(String id, int level, String[] data, long date, Long goal, Long value) {
        this.id = id;
        this.level = level;
        this.data = data;
        this.date = date;
        this.goal = goal;
        this.value = value;
    }

    public String getID() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String[] getData() {
        return data;
    }

    /**
     * The date arrives in seconds.
     */
    public Date getDate() {
        // Multiplying by 1000 turns seconds into milliseconds, so 1,700 s becomes 1,700,000 ms.
        return new Date(date * 1000);
    }

    public Long getGoal() {
        return goal;
    }

    public Long getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlayerAchievement)) return false;
        PlayerAchievement that = (PlayerAchievement) o;
        return level == that.level && date == that.date && Objects.equals(id, that.id) && Arrays.equals(data, that.data)
                && Objects.equals(goal, that.goal) && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, level, date, goal, value) * 31 + Arrays.hashCode(data);
    }
}
