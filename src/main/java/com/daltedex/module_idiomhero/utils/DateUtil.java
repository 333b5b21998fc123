/*
 * Formats dates and game timers with fixed patterns.
 */
package com.daltedex.module_idiomhero.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Today's date, the prefix of the per-day preference keys.
     */
    public static String today() {
        // Uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * Elapsed or remaining game time as "mm:ss".
     */
    public static String getTimerTextForGame(long millis) {
        // Negative times show as 00:00; 125000 ms gives 125 s and "02:05".
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
