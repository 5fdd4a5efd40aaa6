/*
 * Draws a button as a black box whose alpha shows its state, with the label centered on it.
 */
package com.pelbebex.client.gui.widget;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_4587;
import net.minecraft.class_5253;

/**
 * A button of any size: a flat background instead of the 20 px high button texture.
 */
public class FreeSizeButtonWidget extends class_4185 {

    public FreeSizeButtonWidget(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message, onPress);
    }

    public FreeSizeButtonWidget(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_5316 tooltipSupplier) {
        super(x, y, width, height, message, onPress, tooltipSupplier);
    }

    @Override
    public void method_25359(class_4587 matrices, int mouseX, int mouseY, float delta) {
        // Alpha is 40 when inactive, 160 when hovered and 100 otherwise. Inactive takes precedence
        // over hover.
        int alpha = !this.field_22763 ? 40 : this.field_22762 ? 160 : 100;
        class_332.method_25294(matrices, this.field_22760, this.field_22761, this.field_22760 + this.field_22758, this.field_22761 + this.field_22759, class_5253.class_5254.method_27764(alpha, 0, 0, 0));
        // The label is centered vertically for an 8 px line, so a 20 px button draws it at y + 6.
        // Inactive labels are grey.
        class_332.method_27534(matrices, class_310.method_1551().field_1772, this.method_25369(), this.field_22760 + this.field_22758 / 2, this.field_22761 + (this.field_22759 - 8) / 2, this.field_22763 ? 0xFFFFFF : 0xA0A0A0);
        // The tooltip is drawn only while the button is hovered.
        if (this.field_22762) this.method_25352(matrices, mouseX, mouseY);
    }
}
