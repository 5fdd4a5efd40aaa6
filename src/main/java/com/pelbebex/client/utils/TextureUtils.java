/*
 * Draws the 16 px cell whose left edge is at 112 px in the top row of the GUI sheet, the eighth of
 * eight across, scaled to a size-by-size square at x, y.
 */
package com.pelbebex.client.utils;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;

public class TextureUtils {

    // A 128x128 sheet of 16 px GUI icons
    public static final class_2960 DEFAULT_GUI_TEXTURE = new class_2960("pelbebex", "textures/gui/default_gui.png");

    public static void renderPhasePointIcon(class_4587 matrices, int x, int y, int size) {
        class_310.method_1551().method_1531().method_22813(DEFAULT_GUI_TEXTURE);
        class_332.method_25293(matrices, x, y, size, size, 112.0F, 0.0F, 16, 16, 128, 128);
    }
}
