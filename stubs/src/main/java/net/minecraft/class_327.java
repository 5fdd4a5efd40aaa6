// Stand-in for the game's text renderer: 6 px a character, 9 px a line; records each text drawn.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_327 {
    /** The texts drawn since the host last cleared it. */
    public static final List<Drawn> RECORD = Collections.synchronizedList(new ArrayList<Drawn>());
    public final int field_2000 = 9;

    public static final class Drawn {
        public final String text;
        public final int x, y;

        Drawn(String text, int x, int y) { this.text = text; this.x = x; this.y = y; }
    }

    public int method_1727(String s) { return 6 * s.length(); }
    public int method_27525(class_5348 text) { return method_1727(text.getString()); }

    /**
     * A word wider than maxWidth stays whole on its own line here, unlike the game, which breaks
     * such words.
     */
    public List<class_5348> method_1728(class_5348 text, int maxWidth) {
        List<class_5348> lines = new ArrayList<>();
        for (String para : text.getString().split("\n", -1)) {
            String line = "";
            for (String word : para.split(" ", -1)) {
                if (!line.isEmpty() && method_1727(line + " " + word) > maxWidth) {
                    lines.add(new class_2585(line));
                    line = word;
                } else {
                    line = line.isEmpty() ? word : line + " " + word;
                }
            }
            lines.add(new class_2585(line));
        }
        return lines;
    }

    public int method_30881(class_4587 ms, class_2561 text, float x, float y, int color) {
        int width = method_27525(text);
        RECORD.add(new Drawn(text.getString(), RenderSystem.screenX(ms.x + x), RenderSystem.screenY(ms.y + y)));
        return (int) x + width;
    }
}
