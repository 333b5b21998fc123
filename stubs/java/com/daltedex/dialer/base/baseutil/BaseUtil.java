// Stand-in for the host base library's app-context holder (maker's library, not served).
package com.daltedex.dialer.base.baseutil;

import android.content.Context;

/**
 * Holds the application context the host sets at start.
 */
public class BaseUtil {

    private static Context sAppContext;

    /** Called by the Application at start. */
    public static void setAppContext(Context context) {
        sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
