// Stand-in for the game's sound manager: logs each sound played.
package net.minecraft;

import net.minecraft.client.main.Main;

public class class_1144 {
    public void method_4873(class_1109 sound) { Main.log("sound: " + sound); }
}
