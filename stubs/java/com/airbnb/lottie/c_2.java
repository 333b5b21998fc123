// Stand-in for Lottie's ImageAssetDelegate, under its shrunk name c_2.
package com.airbnb.lottie;

import android.graphics.Bitmap;

public interface c_2 {
    Bitmap fetchBitmap(g asset);
}
