// Stand-in for the game's default skin helper.
package net.minecraft;

import java.util.UUID;

public class class_1068 {
    public static class_2960 method_4648(UUID uuid) {
        return new class_2960("minecraft", "textures/entity/" + ((uuid.hashCode() & 1) == 0 ? "steve" : "alex") + ".png");
    }
}
