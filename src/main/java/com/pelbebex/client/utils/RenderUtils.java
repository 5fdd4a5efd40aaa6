package com.pelbebex.client.utils;

import net.minecraft.class_1068;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;

import java.util.UUID;

public class RenderUtils {

    /**
     * Draws the face of the player's skin (the 8x8 region at 8,8 of the 64x64 skin).
     */
    public static void renderPlayerHead(UUID uuid, class_4587 matrices, int x, int y, int width, int height) {
        class_310.method_1551().method_1531().method_22813(class_1068.method_4648(uuid));
        class_332.method_25293(matrices, x, y, width, height, 8.0F, 8.0F, 8, 8, 64, 64);
    }
}
