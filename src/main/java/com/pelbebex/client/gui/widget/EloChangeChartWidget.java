/*
 * Plots the Elo after each match as small squares on a translucent panel, with the highest and
 * lowest Elo labeled on the left. updateMatchList turns match data into points. Each render
 * recomputes the scale, draws the points and records a tooltip for the hovered one, which the
 * owning screen can read through getTargetToolTip after rendering. The points are kept in a
 * copy-on-write list, whose iterators work on a snapshot.
 */
package com.pelbebex.client.gui.widget;

import com.google.common.collect.Lists;
import com.pelbebex.client.info.match.server.BaseMatchData;
import com.pelbebex.client.utils.ClientUtils;
import net.minecraft.class_124;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5253;
import net.minecraft.class_5348;

import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A chart of the player's Elo after each match, oldest first, with a tooltip for the point under
 * the mouse.
 */
public class EloChangeChartWidget extends class_339 {

    private final class_437 screen;
    private final class_327 textRenderer;
    private final List<MatchPoint> points = new CopyOnWriteArrayList<>();
    /**
     * Rebuilt on every render: null unless a point is hovered.
     */
    private List<class_5348> targetToolTip = null;

    public EloChangeChartWidget(class_437 screen, int x, int y, int width, int height, class_327 textRenderer) {
        super(x, y, width, height, class_2585.field_24366);
        this.screen = screen;
        // The screen's renderer is null while the screen is not yet opened
        this.textRenderer = textRenderer == null ? class_310.method_1551().field_1772 : textRenderer;
    }

    public void updatePos(int x, int y, int width, int height) {
        this.field_22760 = x;
        this.field_22761 = y;
        this.field_22758 = width;
        this.field_22759 = height;
    }

    /**
     * Takes the matches oldest first; a match without the player's Elo change is left out.
     */
    public void updateMatchList(UUID uuid, List<BaseMatchData> matchList) {
        List<MatchPoint> newPoints = Lists.newArrayList();
        for (BaseMatchData match : matchList) {
            // Elo changes are keyed by the hyphen-free UUID, so the hyphens are stripped before
            // the lookup.
            BaseMatchData.EloChange change = match.getEloChange(uuid.toString().replace("-", ""));
            if (change != null) newPoints.add(new MatchPoint(match.getDate(), change.getEloRate(), change.getChange()));
        }
        // The new list is built in full first and then swapped in.
        points.clear();
        points.addAll(newPoints);
    }

    public List<class_5348> getTargetToolTip() {
        return targetToolTip;
    }

    @Override
    public void method_25359(class_4587 matrices, int mouseX, int mouseY, float delta) {
        targetToolTip = null;
        // Fewer than two points draws nothing, which also keeps the division by size - 1 below
        // from reaching zero.
        if (points.size() < 2) return;
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (MatchPoint point : points) {
            min = Math.min(min, point.eloRate);
            max = Math.max(max, point.eloRate);
        }
        // The 30 px on the left leave room for the min and max labels; 4 px pad the other sides.
        int left = this.field_22760 + 30, right = this.field_22760 + this.field_22758 - 4;
        int top = this.field_22761 + 4, bottom = this.field_22761 + this.field_22759 - 4;
        class_332.method_25294(matrices, this.field_22760, this.field_22761, this.field_22760 + this.field_22758, this.field_22761 + this.field_22759, class_5253.class_5254.method_27764(100, 0, 0, 0));
        textRenderer.method_30881(matrices, new class_2585(String.valueOf(max)), this.field_22760 + 2, top, 0xA0A0A0);
        textRenderer.method_30881(matrices, new class_2585(String.valueOf(min)), this.field_22760 + 2, bottom - 8, 0xA0A0A0);

        MatchPoint target = null;
        for (int i = 0; i < points.size(); i++) {
            MatchPoint point = points.get(i);
            // Points are spread evenly: with 5 points across 200 px, i = 2 lands at left + 100.
            int pointX = left + (right - left) * i / (points.size() - 1);
            // Elo maps linearly from min at the bottom to max at the top. For example, with min
            // 1000, max 1200 and a 100 px span, Elo 1100 sits 50 px above the bottom. Math.max(1,
            // ...) avoids dividing by zero when all ratings are equal, which puts every point at
            // the bottom.
            int pointY = bottom - (bottom - top) * (point.eloRate - min) / Math.max(1, max - min);
            // A point counts as hovered when the mouse is within 3 px of it horizontally, at any
            // height inside the widget. If several points qualify, the last one checked becomes
            // the target.
            boolean hovered = Math.abs(mouseX - pointX) <= 3 && mouseY >= this.field_22761 && mouseY < this.field_22761 + this.field_22759;
            if (hovered) target = point;
            // Each point is a 3 x 3 square centered on its position, drawn in a different color
            // when hovered.
            class_332.method_25294(matrices, pointX - 1, pointY - 1, pointX + 2, pointY + 2, hovered ? 0xFFFFFF55 : 0xFF55FFFF);
        }
        if (target != null) {
            // The first tooltip line is the translated Elo text with a signed change; the second
            // is the match date.
            targetToolTip = Lists.newArrayList(
                    new class_2588("projectelo.text.chart.elo", target.eloRate, (target.change >= 0 ? "+" : "") + target.change).method_27692(class_124.field_1075),
                    new class_2585(ClientUtils.getDateFormat(new Date(target.date), false)).method_27692(class_124.field_1080));
        }
    }

    private static class MatchPoint {
        private final long date;
        private final int eloRate;
        private final int change;

        private MatchPoint(long date, int eloRate, int change) {
            this.date = date;
            this.eloRate = eloRate;
            this.change = change;
        }
    }
}
