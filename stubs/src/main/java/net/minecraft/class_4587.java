// Stand-in for the game's matrix stack: tracks 2D translations only.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    double x, y;
    private final Deque<double[]> stack = new ArrayDeque<>();

    public void method_22903() { stack.push(new double[] {x, y}); }
    public void method_22904(double x, double y, double z) { this.x += x; this.y += y; }
    public void method_22909() { double[] p = stack.pop(); x = p[0]; y = p[1]; }
}
