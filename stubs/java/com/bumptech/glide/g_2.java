// Stand-in for Glide's entry class com.bumptech.glide.Glide, under its shrunk name g_2.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class g_2 {

    /** with(Activity) */
    public static RequestManager a(Activity activity) {
        return new RequestManager(activity);
    }

    /** with(Context) */
    public static RequestManager b(Context context) {
        return new RequestManager(context);
    }
}
