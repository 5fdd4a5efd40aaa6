/*
 * Draws a button whose background shade follows its state, lays out an optional icon and the text
 * as one row, and runs an optional callback on press. The setters return the subclass type T so
 * calls can chain. The icon is drawn by an IconRenderer inside translated matrices before the text
 * is drawn.
 */
package com.pelbebex.queui.gui.widget;

import com.pelbebex.queui.type.AlignmentDirection;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_4587;
import net.minecraft.class_5253;

import java.util.function.Consumer;

/**
 * A button with a text and an icon drawn by a renderer, placed by the alignment.
 */
public class QueUIButtonWidget<T extends QueUIButtonWidget<T>> extends class_339 {

    private AlignmentDirection horizontal = AlignmentDirection.CENTER;
    private AlignmentDirection vertical = AlignmentDirection.CENTER;
    private int iconWidth = 0;
    private int iconHeight = 0;
    private IconRenderer<T> iconRenderer = null;
    private Consumer<T> onPress = null;

    public QueUIButtonWidget(int x, int y, int width, int height) {
        super(x, y, width, height, class_2585.field_24366);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        // The cast holds only when a subclass names itself as T; otherwise the object returned is
        // not really a T.
        return (T) this;
    }

    public T setText(class_2561 text) {
        this.method_25355(text);
        return self();
    }

    public T setIconTextAlignment(AlignmentDirection horizontal, AlignmentDirection vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        return self();
    }

    public T setIconDimension(int width, int height) {
        this.iconWidth = width;
        this.iconHeight = height;
        return self();
    }

    public T setIconRenderer(IconRenderer<T> iconRenderer) {
        this.iconRenderer = iconRenderer;
        return self();
    }

    public T setOnPress(Consumer<T> onPress) {
        this.onPress = onPress;
        return self();
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        if (onPress != null) onPress.accept(self());
    }

    @Override
    public void method_25359(class_4587 matrices, int mouseX, int mouseY, float delta) {
        class_327 textRenderer = class_310.method_1551().field_1772;
        // The alpha is 40 when field_22763 is false, otherwise 160 when field_22762 is set,
        // otherwise 100.
        int alpha = !this.field_22763 ? 40 : this.field_22762 ? 160 : 100;
        class_332.method_25294(matrices, this.field_22760, this.field_22761, this.field_22760 + this.field_22758, this.field_22761 + this.field_22759, class_5253.class_5254.method_27764(alpha, 0, 0, 0));

        // The icon and the text form one row: at the left edge, or centered in the button
        int textWidth = textRenderer.method_27525(this.method_25369());
        // The 4 px gap is added only when there is an icon. With a 16 px icon and 40 px of text
        // the row is 60 px, so in a centered 100 px button it starts at x + 20.
        int contentWidth = iconWidth + (iconWidth > 0 ? 4 : 0) + textWidth;
        int left = horizontal == AlignmentDirection.LEFT ? this.field_22760 + 6 : this.field_22760 + (this.field_22758 - contentWidth) / 2;
        // Any vertical value other than CENTER puts the icon 4 px below the top.
        int iconY = vertical == AlignmentDirection.CENTER ? this.field_22761 + (this.field_22759 - iconHeight) / 2 : this.field_22761 + 4;
        if (iconRenderer != null) {
            // The renderer draws at 0,0 of the moved matrices, or at rawX, rawY for renderers that take none
            matrices.method_22903();
            matrices.method_22904(left, iconY, 0);
            iconRenderer.render(self(), matrices, mouseX, mouseY, left, iconY);
            // Popping restores the matrices, so the text below is drawn without the offset.
            matrices.method_22909();
        }
        // The text ends at the row's right edge, so it follows the icon and the gap; its y centers
        // 8 px of text in the button.
        textRenderer.method_30881(matrices, this.method_25369(), left + contentWidth - textWidth, this.field_22761 + (this.field_22759 - 8) / 2, this.field_22763 ? 0xFFFFFF : 0xA0A0A0);
    }

    @FunctionalInterface
    public interface IconRenderer<T> {
        void render(T button, class_4587 matrices, int mouseX, int mouseY, int rawX, int rawY);
    }
}
