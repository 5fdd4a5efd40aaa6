// Stand-in for the game's drawing helpers (DrawableHelper): shapes draw nothing, text goes to the text renderer.
package net.minecraft;

public class class_332 {
    public static void method_25294(class_4587 ms, int x1, int y1, int x2, int y2, int color) {}
    /**
     * Texture draws also do nothing in this stub, unlike the game, which draws the given region of
     * the bound texture.
     */
    public static void method_25290(class_4587 ms, int x, int y, float u, float v, int w, int h, int texW, int texH) {}
    public static void method_25293(class_4587 ms, int x, int y, int w, int h, float u, float v, int regionW, int regionH, int texW, int texH) {}

    public static void method_27534(class_4587 ms, class_327 r, class_2561 text, int centerX, int y, int color) {
        r.method_30881(ms, text, centerX - r.method_27525(text) / 2, y, color);
    }

    public static void method_27535(class_4587 ms, class_327 r, class_2561 text, int x, int y, int color) {
        r.method_30881(ms, text, x, y, color);
    }

    public static void method_25303(class_4587 ms, class_327 r, String s, int x, int y, int color) {
        r.method_30881(ms, class_2561.method_30163(s), x, y, color);
    }
}
