// Stand-in for the game's window: a real hidden GLFW window.
package net.minecraft;

public class class_1041 {
    private final long handle;
    public int width, height;

    public class_1041(long handle, int width, int height) { this.handle = handle; this.width = width; this.height = height; }

    public long method_4490() { return handle; }
}
