// Stand-in for the game's render state: tracks only the 2D scale and translation that text is drawn through.
package com.mojang.blaze3d.systems;

import java.util.ArrayDeque;
import java.util.Deque;

public class RenderSystem {
    private static float sx = 1, sy = 1, tx, ty;
    private static final Deque<float[]> STACK = new ArrayDeque<>();

    public static void pushMatrix() { STACK.push(new float[] {sx, sy, tx, ty}); }
    public static void popMatrix() { float[] m = STACK.pop(); sx = m[0]; sy = m[1]; tx = m[2]; ty = m[3]; }
    public static void scalef(float x, float y, float z) { sx *= x; sy *= y; }
    public static void translatef(float x, float y, float z) { tx += x * sx; ty += y * sy; }

    public static int screenX(double x) { return (int) Math.round(tx + x * sx); }
    public static int screenY(double y) { return (int) Math.round(ty + y * sy); }
    public static void reset() { STACK.clear(); sx = sy = 1; tx = ty = 0; }
}
