/*
 * Draws and describes the badges of one id. renderIcon finds the icon's column from the icon
 * index, getTooltips builds the hover lines from a badge's level, data and progress, and
 * isMouseOver tests a point against the icon's square at a scale. A worker keeps no per-badge
 * state, so one worker serves every badge with its id.
 */
package com.pelbebex.client.info.player.achievement;

import com.google.common.collect.Lists;
import net.minecraft.class_124;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_5348;

import java.util.List;

/**
 * Draws the badges of one id: a 32 px icon with its name, description and progress as tooltips.
 */
public class AchievementWorker {

    // One 32 px icon a badge id, side by side
    public static final class_2960 ACHIEVEMENT_TEXTURE = new class_2960("pelbebex", "textures/gui/achievements.png");

    private final String id;
    private final int iconIndex;

    public AchievementWorker(String id, int iconIndex) {
        this.id = id;
        this.iconIndex = iconIndex;
    }

    public boolean isMouseOver(int x, int y, int mouseX, int mouseY, float scale) {
        // The square grows with scale: at x 10 and scale 1.5 it covers 10 up to, but not
        // including, 58.
        return mouseX >= x && mouseY >= y && mouseX < x + 32 * scale && mouseY < y + 32 * scale;
    }

    public List<class_5348> getTooltips(PlayerAchievement badge) {
        List<class_5348> tooltips = Lists.newArrayList();
        tooltips.add(new class_2588("projectelo.achievement." + id, badge.getLevel()).method_27692(class_124.field_1054));
        // The badge's data strings become the description's format arguments.
        tooltips.add(new class_2588("projectelo.achievement." + id + ".description", (Object[]) badge.getData()));
        if (badge.getGoal() != null) {
            tooltips.add(new class_2588("projectelo.text.achievement_progress", badge.getValue(), badge.getGoal()).method_27692(class_124.field_1080));
        }
        return tooltips;
    }

    public void renderIcon(class_4587 matrices, int x, int y, PlayerAchievement badge) {
        class_310.method_1551().method_1531().method_22813(ACHIEVEMENT_TEXTURE);
        // The icon's left edge in the sheet is iconIndex * 32, so index 3 starts at 96.
        class_332.method_25290(matrices, x, y, iconIndex * 32, 0.0F, 32, 32, 512, 32);
    }
}
