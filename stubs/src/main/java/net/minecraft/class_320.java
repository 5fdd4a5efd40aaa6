// Stand-in for the game's session (the signed-in player).
package net.minecraft;

public class class_320 {
    private final String name, uuid;

    public class_320(String name, String uuid) { this.name = name; this.uuid = uuid; }

    public String method_1676() { return name; }
    public String method_1673() { return uuid; }
}
