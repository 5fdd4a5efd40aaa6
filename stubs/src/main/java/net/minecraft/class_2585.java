// Stand-in for the game's literal text (LiteralText).
package net.minecraft;

public class class_2585 extends class_5250 {
    public static final class_2585 field_24366 = new class_2585("");
    private final String text;

    public class_2585(String text) { this.text = text; }
    protected String content() { return text; }
}
