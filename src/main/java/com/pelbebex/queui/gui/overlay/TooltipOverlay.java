/*
 * Holds tooltip lines for one screen and draws them at the mouse. The Builder collects the texts
 * and the wrap flag, and build ties them to a screen. When wrap is on, render wraps the texts
 * again on every call, so the width follows the screen's current size.
 */
package com.pelbebex.queui.gui.overlay;

import com.google.common.collect.Lists;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5348;

import java.util.List;

/**
 * A tooltip at the mouse, drawn by its screen on top of everything else.
 */
public class TooltipOverlay {

    private final class_437 screen;
    private final List<class_5348> texts;
    private final boolean wrap;

    private TooltipOverlay(class_437 screen, List<class_5348> texts, boolean wrap) {
        this.screen = screen;
        this.texts = texts;
        this.wrap = wrap;
    }

    public void render(class_4587 matrices, int mouseX, int mouseY) {
        List<class_5348> lines = texts;
        if (wrap) {
            lines = Lists.newArrayList();
            // Each text is wrapped to half of the screen's field_22789, so one text may become
            // several lines.
            for (class_5348 text : texts) lines.addAll(class_310.method_1551().field_1772.method_1728(text, screen.field_22789 / 2));
        }
        screen.method_25417(matrices, lines, mouseX, mouseY);
    }

    public static class Builder {
        private final List<class_5348> texts = Lists.newArrayList();
        private boolean wrap = true;

        public Builder setText(class_2561 text) {
            texts.add(text);
            return this;
        }

        public Builder setTexts(List<? extends class_5348> texts) {
            this.texts.addAll(texts);
            return this;
        }

        public Builder disableWrap() {
            wrap = false;
            return this;
        }

        public TooltipOverlay build(class_437 screen) {
            // The overlay keeps the builder's own list, so texts added to the builder after build
            // also appear in it.
            return new TooltipOverlay(screen, texts, wrap);
        }
    }
}
