// Stand-in for the game's color helpers (ColorHelper).
package net.minecraft;

public class class_5253 {
    public static class class_5254 {
        public static int method_27764(int a, int r, int g, int b) { return a << 24 | r << 16 | g << 8 | b; }
    }
}
