// Stand-in for the game's axis-aligned box (Box).
package net.minecraft;

public class class_238 {
    private final double[] min, max;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        min = new double[] {Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2)};
        max = new double[] {Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2)};
    }

    public boolean method_1008(double x, double y, double z) {
        double[] v = {x, y, z};
        for (int i = 0; i < 3; i++) if (v[i] < min[i] || v[i] >= max[i]) return false;
        return true;
    }
}
