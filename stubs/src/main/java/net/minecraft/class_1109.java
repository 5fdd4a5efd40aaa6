// Stand-in for the game's positioned sound instance.
package net.minecraft;

public class class_1109 {
    private final String text;

    private class_1109(String text) { this.text = text; }

    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        // Keeps only a text naming the sound, pitch and volume, unlike the game, which returns a
        // sound instance the sound manager can play.
        return new class_1109("sound " + sound + " pitch " + pitch + " volume " + volume);
    }

    public String toString() { return text; }
}
