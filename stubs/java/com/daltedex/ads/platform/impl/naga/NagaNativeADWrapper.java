// Stand-in for the host naga platform's native ad wrapper (maker's library, not served).
package com.daltedex.ads.platform.impl.naga;

import android.content.Context;

import com.daltedex.ads.naga.NativeAd;

/** A native ad with media is a video ad (type 1), otherwise an image ad (type 0). */
public class NagaNativeADWrapper extends NagaADWrapperBase {
    private final NativeAd mAd;

    public NagaNativeADWrapper(NativeAd ad) {
        super(ad);
        mAd = ad;
    }

    @Override
    public int getType() {
        return mAd != null && mAd.getMedia() != null ? 1 : 0;
    }

    @Override
    public boolean isAvailable(Context context) {
        return mAd != null && mAd.isAvailable();
    }
}
