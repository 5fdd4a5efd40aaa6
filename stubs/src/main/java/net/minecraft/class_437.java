// Stand-in for the game's screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_437 extends class_332 {
    /** The tooltips (their lines) asked for since the host last cleared it. */
    public static final List<List<String>> TOOLTIPS = new ArrayList<>();
    public class_310 field_22787;
    public int field_22789, field_22790;
    public final List<class_339> field_22791 = new ArrayList<>();
    public class_327 field_22793;
    public class_2561 field_22785;

    protected class_437(class_2561 title) { field_22785 = title; }

    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        field_22791.clear();
        method_25426();
    }

    protected void method_25426() {}
    public void method_25393() {}

    public void method_25394(class_4587 ms, int mouseX, int mouseY, float delta) {
        for (class_339 w : new ArrayList<>(field_22791)) w.method_25394(ms, mouseX, mouseY, delta);
    }

    public boolean method_25402(double x, double y, int button) {
        for (class_339 w : new ArrayList<>(field_22791)) if (w.method_25402(x, y, button)) return true;
        return false;
    }

    public void method_25419() { field_22787.method_1507(null); }
    public void method_25420(class_4587 ms) { method_25294(ms, 0, 0, field_22789, field_22790, 0xC0101010); }

    protected <T extends class_339> T method_25411(T widget) {
        field_22791.add(widget);
        return widget;
    }

    /**
     * Unlike the game's Screen, which draws the tooltip box at the given position, this stub draws
     * nothing and ignores the position; it only records each line's string into TOOLTIPS.
     */
    public void method_25417(class_4587 ms, List<? extends class_5348> lines, int x, int y) {
        List<String> t = new ArrayList<>();
        for (class_5348 l : lines) t.add(l.getString());
        TOOLTIPS.add(t);
    }

    public void method_25424(class_4587 ms, class_2561 text, int x, int y) { method_25417(ms, Collections.singletonList(text), x, y); }
}
