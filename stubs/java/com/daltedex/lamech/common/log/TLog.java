// Stand-in for the host push library's logger (maker's library, not served); writes to android.util.Log.
package com.daltedex.lamech.common.log;

import android.util.Log;

public class TLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
