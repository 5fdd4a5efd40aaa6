// Stand-in for the game client (MinecraftClient): one instance; the host ticks it.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_310 {
    private static class_310 instance;
    public class_437 field_1755;
    public final class_309 field_1774 = new class_309();
    public final class_327 field_1772 = new class_327();
    private final class_374 toasts = new class_374();
    private final class_918 items = new class_918();
    private final class_1060 textures = new class_1060();
    private final class_1144 sounds = new class_1144();
    private final class_1041 window;
    private final class_320 session;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public class_310(class_1041 window, class_320 session) {
        this.window = window;
        this.session = session;
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    /**
     * The previous screen gets no removed() call here, and null leaves no screen; the game calls
     * removed() and may open the title screen instead.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.width, window.height);
    }

    /**
     * Always queued for the next tick here, even from the client thread, unlike the game, which
     * runs the task at once when already on that thread.
     */
    public void execute(Runnable task) { tasks.add(task); }

    /** One tick: the queued work, then the open screen's tick. */
    public void tick() {
        for (Runnable r; (r = tasks.poll()) != null; ) r.run();
        if (field_1755 != null) field_1755.method_25393();
    }

    public class_374 method_1566() { return toasts; }
    public class_1041 method_22683() { return window; }
    public class_918 method_1480() { return items; }
    public class_1060 method_1531() { return textures; }
    public class_320 method_1548() { return session; }
    public class_1144 method_1483() { return sounds; }
}
