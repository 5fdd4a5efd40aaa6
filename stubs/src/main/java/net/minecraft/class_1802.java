// Stand-in for the game's items: only the ones the mod names.
package net.minecraft;

public class class_1802 {
    public static final class_1802 field_8367 = new class_1802("item_8367"), field_8251 = new class_1802("item_8251"),
            field_8674 = new class_1802("item_8674"), field_8137 = new class_1802("item_8137"), field_8220 = new class_1802("item_8220");
    private final String name;

    private class_1802(String name) { this.name = name; }
    public String toString() { return name; }
}
