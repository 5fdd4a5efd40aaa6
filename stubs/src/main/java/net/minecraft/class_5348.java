// Stand-in for the game's visitable text (StringVisitable).
package net.minecraft;

public interface class_5348 {
    String getString();
}
