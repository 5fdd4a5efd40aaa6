// Stand-in for the game's widget (AbstractButtonWidget).
package net.minecraft;

public class class_339 extends class_332 {
    public int field_22760, field_22761, field_22758, field_22759;
    public boolean field_22763 = true, field_22764 = true, field_22762;
    private class_2561 message;

    public class_339(int x, int y, int w, int h, class_2561 message) {
        field_22760 = x; field_22761 = y; field_22758 = w; field_22759 = h; this.message = message;
    }

    public int method_25368() { return field_22758; }
    public void method_25355(class_2561 message) { this.message = message; }
    public class_2561 method_25369() { return message; }

    private boolean inside(double x, double y) {
        return x >= field_22760 && y >= field_22761 && x < field_22760 + field_22758 && y < field_22761 + field_22759;
    }

    public void method_25394(class_4587 ms, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        field_22762 = inside(mouseX, mouseY);
        method_25359(ms, mouseX, mouseY, delta);
    }

    public void method_25359(class_4587 ms, int mouseX, int mouseY, float delta) {
        // Only the message is drawn here, always in white, unlike the game, which also draws the
        // button texture and greys the text of an inactive button.
        method_27534(ms, class_310.method_1551().field_1772, message, field_22760 + field_22758 / 2, field_22761 + (field_22759 - 8) / 2, 0xFFFFFF);
        if (field_22762) method_25352(ms, mouseX, mouseY);
    }

    public void method_25352(class_4587 ms, int mouseX, int mouseY) {}

    public boolean method_25402(double x, double y, int button) {
        // No click sound plays here, unlike the game, which plays the button sound before calling
        // onClick.
        if (!field_22763 || !field_22764 || button != 0 || !inside(x, y)) return false;
        method_25348(x, y);
        return true;
    }

    public void method_25348(double x, double y) {}
}
