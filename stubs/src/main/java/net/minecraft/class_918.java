// Stand-in for the game's item renderer: draws nothing.
package net.minecraft;

public class class_918 {
    public void method_4010(class_1799 stack, int x, int y) {}
}
