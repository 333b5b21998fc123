// Stand-in for the host base library's statistics recorder (maker's library, not served); logs only, sends nothing.
package com.daltedex.dialer.base.stat;

import android.util.Log;

public class StatRecorder {

    private static final String TAG = "StatRecorder";

    public static void record(String path, String key, Object value) {
        Log.i(TAG, path + " " + key + "=" + value);
    }

    public static void recordEvent(String path, String key) {
        Log.i(TAG, path + " " + key);
    }
}
