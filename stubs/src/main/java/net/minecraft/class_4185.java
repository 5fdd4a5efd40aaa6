// Stand-in for the game's button (ButtonWidget).
package net.minecraft;

public class class_4185 extends class_339 {
    public interface class_4241 { void onPress(class_4185 button); }
    public interface class_5316 { void onTooltip(class_4185 button, class_4587 ms, int mouseX, int mouseY); }

    private final class_4241 onPress;
    private final class_5316 tooltip;

    public class_4185(int x, int y, int w, int h, class_2561 text, class_4241 onPress) { this(x, y, w, h, text, onPress, null); }

    public class_4185(int x, int y, int w, int h, class_2561 text, class_4241 onPress, class_5316 tooltip) {
        super(x, y, w, h, text);
        this.onPress = onPress;
        this.tooltip = tooltip;
    }

    public void method_25348(double x, double y) { onPress.onPress(this); }
    public void method_25352(class_4587 ms, int mouseX, int mouseY) { if (tooltip != null) tooltip.onTooltip(this, ms, mouseX, mouseY); }
}
