// Stand-in for the host naga platform's rewarded video wrapper (maker's library, not served).
package com.daltedex.ads.platform.impl.naga;

import android.content.Context;

import com.daltedex.ads.naga.RewardedVideoAd;

public class NagaRewardADWrapper extends NagaADWrapperBase {
    private final RewardedVideoAd mAd;

    public NagaRewardADWrapper(RewardedVideoAd ad) {
        super(ad);
        mAd = ad;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isAvailable(Context context) {
        return mAd != null && mAd.isAvailable();
    }
}
