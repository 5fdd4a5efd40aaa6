// Stand-in for the game's toast.
package net.minecraft;

public interface class_368 {
    enum class_369 { field_2210, field_2209 }

    /** Draws the toast; startTime is the ms since it was added; answers show or hide. */
    class_369 method_1986(class_4587 ms, class_374 manager, long startTime);
}
