// Stand-in for the game's translated text (TranslatableText).
package net.minecraft;

public class class_2588 extends class_5250 {
    private final String key;
    private final Object[] args;

    public class_2588(String key, Object... args) { this.key = key; this.args = args; }

    /**
     * Formats through the translation lookup with String.format, unlike the game, which splits the
     * pattern into text parts itself.
     */
    protected String content() {
        Object[] a = args.clone();
        for (int i = 0; i < a.length; i++) if (a[i] instanceof class_5348) a[i] = ((class_5348) a[i]).getString();
        return class_1074.method_4662(key, a);
    }
}
