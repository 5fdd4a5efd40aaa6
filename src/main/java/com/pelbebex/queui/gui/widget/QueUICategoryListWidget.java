/*
 * Shows a vertical list of options in the widget's box, each with a title, a wrapped description,
 * an optional tooltip and an optional click action. refreshWidgets stores each option's lines, y
 * and height from the current width and top, and both drawing and hit tests use those stored
 * values. It must therefore run after options are added or after the widget moves or resizes.
 * getOptions returns the live list for callers to fill.
 */
package com.pelbebex.queui.gui.widget;

import com.google.common.collect.Lists;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5253;
import net.minecraft.class_5348;

import java.util.List;

/**
 * A column of options, each a title with a wrapped description under it. An option may show a
 * tooltip on hover and act on a click.
 */
public class QueUICategoryListWidget extends class_339 {

    private final class_437 screen;
    private final int optionGap;
    private final int indent;
    private final List<Option> options = Lists.newArrayList();

    public QueUICategoryListWidget(class_437 screen, int x, int y, int width, int height, int optionGap, int indent) {
        super(x, y, width, height, class_2585.field_24366);
        this.screen = screen;
        this.optionGap = optionGap;
        this.indent = indent;
    }

    public List<Option> getOptions() {
        return options;
    }

    /**
     * Lays the options out again: wraps each description and stacks the options from the top.
     */
    public void refreshWidgets() {
        class_327 textRenderer = class_310.method_1551().field_1772;
        int y = this.field_22761;
        for (Option option : options) {
            option.lines = option.description == null ? Lists.newArrayList()
                    : textRenderer.method_1728(class_2561.method_30163(option.description), this.field_22758 - indent * 2 - 8);
            option.y = y;
            // A row is 14 px for the title plus one line height per description line; a null
            // description gives a 14 px row.
            option.height = 14 + option.lines.size() * textRenderer.field_2000;
            // Each option's y is the previous y plus that option's height and optionGap.
            y += option.height + optionGap;
        }
    }

    @Override
    public void method_25359(class_4587 matrices, int mouseX, int mouseY, float delta) {
        class_327 textRenderer = class_310.method_1551().field_1772;
        int left = this.field_22760 + indent;
        for (Option option : options) {
            // Drawing stops at the first option whose bottom passes the widget's bottom, and every
            // later option is skipped along with it.
            if (option.y + option.height > this.field_22761 + this.field_22759) break;
            class_332.method_25294(matrices, left, option.y, left + this.field_22758 - indent * 2, option.y + option.height, class_5253.class_5254.method_27764(100, 0, 0, 0));
            textRenderer.method_30881(matrices, option.title, left + 4, option.y + 3, 0xFFFFFF);
            for (int i = 0; i < option.lines.size(); i++) {
                textRenderer.method_30881(matrices, class_2561.method_30163(option.lines.get(i).getString()), left + 4, option.y + 14 + i * textRenderer.field_2000, 0xD0D0D0);
            }
            if (option.tooltip != null && option.isMouseOver(this, mouseX, mouseY)) screen.method_25424(matrices, option.tooltip, mouseX, mouseY);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!this.field_22764 || !this.field_22763) return false;
        for (Option option : options) {
            // Only options with an action take a click; the first such option under the mouse runs
            // and consumes the click.
            if (option.onClick != null && option.isMouseOver(this, mouseX, mouseY)) {
                option.onClick.run();
                return true;
            }
        }
        return false;
    }

    public static class Option {
        private final class_2561 title;
        private String description = null;
        private class_2561 tooltip = null;
        private Runnable onClick = null;
        private List<class_5348> lines = Lists.newArrayList();
        private int y = 0;
        private int height = 0;

        public Option(class_2561 title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTooltip(class_2561 tooltip) {
            this.tooltip = tooltip;
        }

        public void setOnClick(Runnable onClick) {
            this.onClick = onClick;
        }

        private boolean isMouseOver(QueUICategoryListWidget list, double mouseX, double mouseY) {
            // The hit test spans the widget's full width, not only the indented box drawn for the
            // option.
            return mouseX >= list.field_22760 && mouseX < list.field_22760 + list.field_22758 && mouseY >= y && mouseY < y + height;
        }
    }
}
