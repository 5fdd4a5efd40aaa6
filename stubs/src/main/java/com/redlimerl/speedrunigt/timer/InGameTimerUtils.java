// Stand-in for SpeedRunIGT's timer utils: the time formatter.
package com.redlimerl.speedrunigt.timer;

public class InGameTimerUtils {
    /** 612345 gives "10:12.345"; an hour or more gives "1:02:03.004". */
    public static String timeToStringFormat(long millis) {
        long h = millis / 3600000, m = millis / 60000 % 60, s = millis / 1000 % 60, ms = millis % 1000;
        return h > 0 ? String.format("%d:%02d:%02d.%03d", h, m, s, ms) : String.format("%d:%02d.%03d", m, s, ms);
    }
}
