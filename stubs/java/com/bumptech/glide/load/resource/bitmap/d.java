// Stand-in for Glide's BitmapTransformation, under its shrunk name load.resource.bitmap.d.
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class d {

    public d(Context context) {
    }

    /** Returns the transformed bitmap (may be the given one). */
    public abstract Bitmap transform(Bitmap toTransform);
}
