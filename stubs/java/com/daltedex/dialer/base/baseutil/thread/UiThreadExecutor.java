// Stand-in for the host base library's UI-thread executor (maker's library, not served).
package com.daltedex.dialer.base.baseutil.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts runnables to the main Looper.
 */
public class UiThreadExecutor {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        sHandler.post(runnable);
    }

    public static void execute(Runnable runnable, int delayMillis) {
        sHandler.postDelayed(runnable, delayMillis);
    }
}
