// Stand-in for the host naga platform's interstitial wrapper (maker's library, not served).
package com.daltedex.ads.platform.impl.naga;

import android.content.Context;

import com.daltedex.ads.naga.InterstitialAd;

public class NagaInterstitialAdWrapper extends NagaADWrapperBase {
    private final InterstitialAd mAd;

    public NagaInterstitialAdWrapper(InterstitialAd ad) {
        super(ad);
        mAd = ad;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean isAvailable(Context context) {
        return mAd != null && mAd.isAvailable();
    }
}
