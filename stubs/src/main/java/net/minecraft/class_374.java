// Stand-in for the game's toast manager.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_374 {
    private final List<Object[]> toasts = new CopyOnWriteArrayList<>();

    public void method_1999(class_368 toast) { toasts.add(new Object[] {toast, System.currentTimeMillis()}); }

    /** Draws each toast and drops those that answer hide. */
    public void draw(class_4587 ms) {
        for (Object[] t : toasts) {
            if (((class_368) t[0]).method_1986(ms, this, System.currentTimeMillis() - (Long) t[1]) == class_368.class_369.field_2209) toasts.remove(t);
        }
    }
}
