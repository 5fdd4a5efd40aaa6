// Stand-in for the game's math helpers (MathHelper).
package net.minecraft;

public class class_3532 {
    public static int method_15340(int v, int min, int max) { return v < min ? min : Math.min(v, max); }
    public static int method_15386(float f) { return (int) Math.ceil(f); }
}
