// Stand-in for the game's text (Text).
package net.minecraft;

public interface class_2561 extends class_5348 {
    static class_2561 method_30163(String s) { return new class_2585(s); }
}
