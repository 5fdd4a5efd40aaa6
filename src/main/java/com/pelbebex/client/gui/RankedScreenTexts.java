/*
 * Names the translation keys the mod's screens use. text() builds a new translatable text on each
 * call, so callers can append to the result without affecting other callers.
 */
package com.pelbebex.client.gui;

import net.minecraft.class_2588;
import net.minecraft.class_5250;

public enum RankedScreenTexts {
    BACK("projectelo.button.back"),
    GENERAL("projectelo.text.general"),
    STATS("projectelo.text.stats"),
    NONE("projectelo.text.none"),
    ON("projectelo.text.on"),
    OFF("projectelo.text.off");

    private final String key;

    RankedScreenTexts(String key) {
        this.key = key;
    }

    public class_5250 text() {
        return new class_2588(key);
    }
}
