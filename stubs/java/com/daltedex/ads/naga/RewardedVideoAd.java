// Stand-in for the host ad SDK "naga" rewarded video (maker's library, not served).
package com.daltedex.ads.naga;

import android.app.Activity;

public interface RewardedVideoAd {
    void setAdListener(AdListener listener);

    void show(Activity activity);

    boolean isAvailable();

    interface AdListener {
        void onAdExposed();

        void onAdClicked();

        void onAdDismiss();

        void onVideoComplete();

        void onVideoError();

        void onAdRewarded(boolean valid, String name, int amount);
    }
}
