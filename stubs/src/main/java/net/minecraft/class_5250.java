// Stand-in for the game's mutable text: content plus appended siblings; formatting is ignored.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_5250 implements class_2561 {
    private final List<class_2561> siblings = new ArrayList<>();

    protected abstract String content();

    /**
     * The game's version applies this formatting to the text's style, while this call returns the
     * same text unchanged.
     */
    public class_5250 method_27692(class_124 formatting) { return this; }
    public class_5250 method_27693(String s) { return method_10852(new class_2585(s)); }
    public class_5250 method_10852(class_2561 text) { siblings.add(text); return this; }

    public String getString() {
        StringBuilder b = new StringBuilder(content());
        for (class_2561 t : siblings) b.append(t.getString());
        return b.toString();
    }

    public String toString() { return getString(); }
}
