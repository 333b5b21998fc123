/*
 * Tells whether a context can still be used for UI work by finding the Activity behind it.
 */
package com.daltedex.module_idiomhero.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class ContextUtil {

    /**
     * False for a null context and for an Activity (or a context wrapping one) that is finishing
     * or destroyed; true otherwise.
     */
    public static boolean activityIsAlive(Context context) {
        if (context == null) {
            return false;
        }
        // Unwraps base contexts until it reaches an Activity or a context with no wrapped base; an
        // application context ends with no Activity and counts as alive.
        while (!(context instanceof Activity) && context instanceof ContextWrapper
                && ((ContextWrapper) context).getBaseContext() != null) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
