// Stand-in for the game's util: the operating system's URL opener logs and keeps the URL.
package net.minecraft;

import net.minecraft.client.main.Main;

public class class_156 {
    private static final class_158 OS = new class_158();

    public static class_158 method_668() { return OS; }

    public static class class_158 {
        public volatile String lastUrl;

        public void method_670(String url) { lastUrl = url; Main.log("open url: " + url); }
    }
}
