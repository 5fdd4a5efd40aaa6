// Stand-in for the game's texture manager: keeps the bound texture's id.
package net.minecraft;

public class class_1060 {
    public class_2960 bound;

    public void method_22813(class_2960 id) { bound = id; }
}
