// Stand-in for the host base library's foreground timer (maker's library, not served).
package com.daltedex.dialer.base.baseutil.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a TimerTask on the main Looper after delay ms and then every period ms, until the task is
 * cancelled (TimerTask.cancel(), which the callers call on the task itself).
 */
public class ForegroundTimer {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void schedule(final TimerTask task, long delay, final long period) {
        // TimerTask shows its cancelled state only to a java.util.Timer: the task is parked on a
        // timer of its own (never due), whose purge() then reports a cancel.
        final Timer park = new Timer("ForegroundTimer-park", true);
        park.schedule(task, Long.MAX_VALUE >> 2);
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (park.purge() > 0) {
                    park.cancel();
                    return;
                }
                task.run();
                if (park.purge() > 0) {
                    park.cancel();
                    return;
                }
                sHandler.postDelayed(this, period);
            }
        }, delay);
    }
}
