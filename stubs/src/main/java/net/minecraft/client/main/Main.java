// Stand-in for the game's start and the Fabric loader's part: opens the client, calls each client entrypoint, then runs commands.
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.systems.RenderSystem;
import java.io.*;
import java.net.URL;
import java.util.*;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.*;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;

public class Main {
    private static final String USAGE = "usage: profile QUERY | tick [N] | render X Y | click X Y | size W H | close | wait MS | quit";
    private static final StringBuilder LOG = new StringBuilder();
    private static class_310 client;

    /** Each command's output is logged, so printed once as it comes. */
    public static void main(String[] args) throws Exception {
        start(args);
        // Unlike the game's Main, which runs its own loop until the window closes, this stub reads
        // commands from standard input, one per line, until end of input or a quit line, then
        // exits.
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) command(line);
        System.exit(0);
    }

    public static void start(String... args) throws ReflectiveOperationException {
        Map<String, String> opt = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i], args[i + 1]);
        // Defaults to 480 by 270, where the game's own window defaults to 854 by 480.
        int w = Integer.parseInt(opt.getOrDefault("--width", "480")), h = Integer.parseInt(opt.getOrDefault("--height", "270"));
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) throw new IllegalStateException("glfwInit failed (no display?)");
        // The window stays hidden and gets no OpenGL context, unlike the game, which shows its
        // window and renders through OpenGL.
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        long handle = GLFW.glfwCreateWindow(w, h, "Minecraft", 0, 0);
        if (handle == 0) throw new IllegalStateException("glfwCreateWindow failed");
        client = new class_310(new class_1041(handle, w, h), new class_320(opt.getOrDefault("--username", "Player"), opt.getOrDefault("--uuid", "")));
        // Unlike Fabric Loader, only client entrypoints run, with no main entrypoints before them
        // and no dependency checks, and each must be a plain class-name string, not the object
        // form with an adapter.
        for (JsonObject mod : mods()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has("client")) continue;
            for (JsonElement e : entrypoints.getAsJsonArray("client")) {
                String name = e.getAsString();
                ((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
                log("loaded entrypoint " + name);
            }
        }
    }

    /** Every fabric.mod.json on the classpath. */
    public static List<JsonObject> mods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL u : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) mods.add(readJson(u));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }

    public static JsonObject readJson(URL url) {
        try (Reader r = new InputStreamReader(url.openStream(), "UTF-8")) {
            return new Gson().fromJson(r, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void log(String line) {
        System.out.println(line);
        LOG.append(line).append('\n');
    }

    private static synchronized String drain() {
        String s = LOG.toString();
        LOG.setLength(0);
        return s;
    }

    /** Runs one command on the calling (client) thread; returns all logged since the last call, this command's output last. */
    public static String command(String line) {
        String[] a = line.trim().split("\\s+");
        String c = a.length < (a[0].matches("render|click|size") ? 3 : a[0].matches("profile|wait") ? 2 : 1) ? "" : a[0];
        double x = 0, y = 0;
        try {
            if (a.length > 1 && !c.equals("profile")) x = Double.parseDouble(a[1]);
            if (a.length > 2) y = Double.parseDouble(a[2]);
        } catch (NumberFormatException e) {
            c = "";
        }
        class_437 s = client.field_1755;
        try {
            switch (c) {
                case "profile":
                    Class<?> type = Class.forName("com.pelbebex.client.gui.screen.info.UserProfileScreen");
                    client.method_1507((class_437) type.getConstructor(String.class, class_437.class).newInstance(a[1], s));
                    break;
                case "tick":
                    for (int i = 0; i < (a.length > 1 ? x : 1); i++) client.tick();
                    break;
                case "render": render((int) x, (int) y); break;
                case "click": if (s != null) s.method_25402(x, y, 0); break;
                case "size":
                    class_1041 win = client.method_22683();
                    win.width = (int) x;
                    win.height = (int) y;
                    GLFW.glfwSetWindowSize(win.method_4490(), win.width, win.height);
                    if (s != null) s.method_25423(client, win.width, win.height);
                    break;
                case "close": if (s != null) s.method_25419(); break;
                case "wait": Thread.sleep((long) x); break;
                case "quit": break;
                default: log(USAGE);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new RuntimeException(e);
        }
        return drain();
    }

    private static void render(int mouseX, int mouseY) {
        RenderSystem.reset();
        class_327.RECORD.clear();
        class_437.TOOLTIPS.clear();
        class_437 s = client.field_1755;
        class_1041 win = client.method_22683();
        if (s != null) s.method_25394(new class_4587(), mouseX, mouseY, 0);
        int screenTexts = class_327.RECORD.size();
        client.method_1566().draw(new class_4587());
        boolean shown = GLFW.glfwGetWindowAttrib(win.method_4490(), GLFW.GLFW_VISIBLE) == GLFW.GLFW_TRUE;
        log("screen " + (s == null ? "none " + win.width + "x" + win.height : s.getClass().getSimpleName() + " " + s.field_22789 + "x" + s.field_22790)
                + " window " + (shown ? "shown" : "hidden"));
        List<class_327.Drawn> texts = new ArrayList<>(class_327.RECORD);
        for (class_327.Drawn d : texts.subList(0, screenTexts)) log("text \"" + d.text + "\" " + d.x + " " + d.y);
        if (s != null) for (class_339 w : s.field_22791) {
            if (w.field_22764) log("button \"" + (w.method_25369() == null ? "" : w.method_25369().getString()) + "\" " + w.field_22760 + " " + w.field_22761
                    + " " + w.method_25368() + "x" + w.field_22759 + (w.field_22763 ? " active" : " inactive"));
        }
        for (List<String> t : class_437.TOOLTIPS) log("tooltip \"" + String.join("\" | \"", t) + "\"");
        for (class_327.Drawn d : texts.subList(screenTexts, texts.size())) log("toast \"" + d.text + "\"");
    }
}
