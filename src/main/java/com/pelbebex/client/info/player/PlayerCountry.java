/*
 * Builds the country list once, at class load, from the JDK's ISO country codes. Each country gets
 * a flag index in code order, and then the list is sorted by English name. Lookups scan that list,
 * and the flag index selects the country's cell in the flag atlas.
 */
package com.pelbebex.client.info.player;

import com.google.common.collect.Lists;
import com.pelbebex.client.gui.screen.RankedScreen;
import com.pelbebex.queui.gui.overlay.TooltipOverlay;
import net.minecraft.class_2585;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A country by its ISO 3166 code, in lower case.
 */
public class PlayerCountry {

    // 16 x 16 flags of 18 x 12 px, in the order of the ISO codes
    public static final class_2960 FLAGS_TEXTURE = new class_2960("pelbebex", "textures/gui/flags.png");
    /**
     * values() returns this same list, so callers must not change it.
     */
    private static final List<PlayerCountry> COUNTRIES = Lists.newArrayList();

    static {
        String[] codes = Locale.getISOCountries();
        // Index i is assigned before sorting, so each flag stays tied to the code order that the
        // texture follows.
        for (int i = 0; i < codes.length; i++) COUNTRIES.add(new PlayerCountry(codes[i].toLowerCase(Locale.ROOT), i));
        // Sorting by display name changes the list order but leaves the flag indices as they are.
        COUNTRIES.sort(Comparator.comparing(PlayerCountry::getLocaleName));
    }

    private final String code;
    private final int flagIndex;

    private PlayerCountry(String code, int flagIndex) {
        this.code = code;
        this.flagIndex = flagIndex;
    }

    /**
     * Every country, by name.
     */
    public static List<PlayerCountry> values() {
        return COUNTRIES;
    }

    public static PlayerCountry fromCode(String code) {
        for (PlayerCountry country : COUNTRIES) {
            // A case-insensitive linear scan; a null or unknown code returns null.
            if (country.code.equalsIgnoreCase(code)) return country;
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getLocaleName() {
        // Names are always in English, whatever the game language is.
        return new Locale("", code).getDisplayCountry(Locale.ENGLISH);
    }

    /**
     * Draws the flag and, on hover, the country's name. False, and nothing drawn, with no country.
     */
    public static boolean renderCountryFlag(PlayerCountry country, class_4587 matrices, int x, int y, int width, int height, RankedScreen screen, int mouseX, int mouseY) {
        if (country == null) return false;
        class_310.method_1551().method_1531().method_22813(FLAGS_TEXTURE);
        // For example, flag index 37 lies at column 37 % 16 = 5 and row 37 / 16 = 2, so u = 90 and
        // v = 24 in the 288 x 192 atlas.
        class_332.method_25293(matrices, x, y, width, height, (country.flagIndex % 16) * 18, (country.flagIndex / 16) * 12, 18, 12, 288, 192);
        if (mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height) {
            // The tooltip is queued on the screen and drawn after the rest of the frame.
            screen.addOverlay(new TooltipOverlay.Builder().setText(new class_2585(country.getLocaleName())).build(screen));
        }
        return true;
    }
}
