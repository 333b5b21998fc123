// Stand-in for the host base library's app utilities (maker's library, not served).
package com.daltedex.dialer.base;

import android.os.SystemClock;

public class AppUtils {

    private static long sLastClickTime = -1;

    /** True when the previous accepted click was less than intervalMillis ago; otherwise records this click. */
    public static synchronized boolean isFastClick(int intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime >= 0 && now - sLastClickTime < intervalMillis) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
