// Stand-in for the host ad SDK "naga" interstitial (maker's library, not served).
package com.daltedex.ads.naga;

import android.app.Activity;

public interface InterstitialAd {
    void setAdListener(AdListener listener);

    void show(Activity activity);

    boolean isAvailable();

    interface AdListener {
        void onAdExposed();

        void onAdClicked();

        void onAdDismiss();
    }
}
