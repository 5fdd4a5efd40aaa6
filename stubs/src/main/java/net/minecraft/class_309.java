// Stand-in for the game's keyboard: keeps the clipboard.
package net.minecraft;

import net.minecraft.client.main.Main;

public class class_309 {
    private volatile String clipboard = "";

    public void method_1455(String s) { clipboard = s; Main.log("clipboard: " + s); }
    public String method_1460() { return clipboard; }
}
