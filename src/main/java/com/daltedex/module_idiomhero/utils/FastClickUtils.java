/*
 * Rejects taps that come too soon after the previous one, with one timestamp shared by every
 * caller, so taps on two different buttons also count.
 */
package com.daltedex.module_idiomhero.utils;

import android.os.SystemClock;

public class FastClickUtils {

    private static final long MIN_INTERVAL = 800;

    private static final FastClickUtils INSTANCE = new FastClickUtils();

    private long mLastClickTime;

    public static FastClickUtils getInstance() {
        return INSTANCE;
    }

    /**
     * True when the previous call came less than MIN_INTERVAL ms ago.
     */
    public synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // Every call moves the timestamp, even a rejected one: calls at 1000, 1500 and 2400 ms
        // give false, true and false.
        boolean fast = mLastClickTime != 0 && now - mLastClickTime < MIN_INTERVAL;
        mLastClickTime = now;
        return fast;
    }
}
