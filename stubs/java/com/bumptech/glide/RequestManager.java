// Stand-in for Glide's RequestManager (never named by the code; returned by g_2.a/b).
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** load(Integer): a drawable resource id. */
    public DrawableRequestBuilder a(Integer resourceId) {
        return new DrawableRequestBuilder(context, resourceId);
    }

    /** load(String): an http(s) URL, a file:// URL or a file path. */
    public DrawableRequestBuilder a(String source) {
        return new DrawableRequestBuilder(context, source);
    }
}
