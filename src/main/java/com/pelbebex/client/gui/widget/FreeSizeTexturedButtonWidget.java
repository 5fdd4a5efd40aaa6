/*
 * A button with no label that draws a texture region stretched to its own size and shows its
 * tooltip on hover.
 */
package com.pelbebex.client.gui.widget;

import net.minecraft.class_2585;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_4587;

/**
 * A button that shows a region of a texture scaled onto its whole size.
 */
public class FreeSizeTexturedButtonWidget extends class_4185 {

    private final class_2960 texture;
    private final int u, v, regionWidth, regionHeight, textureWidth, textureHeight;

    public FreeSizeTexturedButtonWidget(int x, int y, int width, int height, int u, int v, int regionWidth, int regionHeight,
                                        class_2960 texture, int textureWidth, int textureHeight, class_4241 onPress, class_5316 tooltipSupplier) {
        // The empty text gives the button no message; the texture is its only content.
        super(x, y, width, height, class_2585.field_24366, onPress, tooltipSupplier);
        this.texture = texture;
        this.u = u;
        this.v = v;
        this.regionWidth = regionWidth;
        this.regionHeight = regionHeight;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    @Override
    public void method_25359(class_4587 matrices, int mouseX, int mouseY, float delta) {
        // The texture must be bound before the draw call below uses it.
        class_310.method_1551().method_1531().method_22813(texture);
        // The region at u, v of regionWidth x regionHeight, in a texture of textureWidth x
        // textureHeight, is scaled to the button's width x height. For example, an 18 x 12 region
        // on a 36 x 24 button is drawn at twice its size.
        class_332.method_25293(matrices, this.field_22760, this.field_22761, this.field_22758, this.field_22759, u, v, regionWidth, regionHeight, textureWidth, textureHeight);
        if (this.field_22762) this.method_25352(matrices, mouseX, mouseY);
    }
}
