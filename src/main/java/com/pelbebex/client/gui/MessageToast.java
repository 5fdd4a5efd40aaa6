/*
 * Draws a one-line message in white over a translucent black 160 x 32 box.
 */
package com.pelbebex.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_368;
import net.minecraft.class_374;
import net.minecraft.class_4587;
import net.minecraft.class_5253;

/**
 * A toast that shows one message for five seconds.
 */
public class MessageToast implements class_368 {

    private final String message;

    public MessageToast(String message) {
        this.message = message;
    }

    @Override
    public class_369 method_1986(class_4587 matrices, class_374 manager, long startTime) {
        class_332.method_25294(matrices, 0, 0, 160, 32, class_5253.class_5254.method_27764(200, 0, 0, 0));
        class_310.method_1551().field_1772.method_30881(matrices, class_2561.method_30163(message), 8, 12, 0xFFFFFF);
        // startTime is how long the toast has been shown, in milliseconds. Under 5000 it keeps
        // showing; after that it reports that it is done, so the toast manager removes it.
        return startTime < 5000 ? class_369.field_2210 : class_369.field_2209;
    }
}
