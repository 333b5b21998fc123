// Stand-in for the host push library's throttle (maker's library, not served).
package com.daltedex.lamech.push.client;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Runs the latest runnable given to call() on the looper, at most once per interval: calls made
 * while one is waiting replace it.
 */
public class ThrottleV2 {

    private final Handler mHandler;
    private final long mIntervalMillis;
    private Runnable mPending;
    private long mLastRun = -1;

    private final Runnable mFire = new Runnable() {
        @Override
        public void run() {
            Runnable r;
            synchronized (ThrottleV2.this) {
                r = mPending;
                mPending = null;
                mLastRun = SystemClock.uptimeMillis();
            }
            r.run();
        }
    };

    public ThrottleV2(Looper looper, long intervalMillis) {
        mHandler = new Handler(looper);
        mIntervalMillis = intervalMillis;
    }

    public synchronized void call(Runnable runnable) {
        boolean waiting = mPending != null;
        mPending = runnable;
        if (!waiting) {
            long wait = mLastRun < 0 ? 0 : Math.max(0, mLastRun + mIntervalMillis - SystemClock.uptimeMillis());
            mHandler.postDelayed(mFire, wait);
        }
    }
}
