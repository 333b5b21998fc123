// Stand-in for the host ad SDK "naga" splash ad (maker's library, not served).
package com.daltedex.ads.naga;

import android.view.View;

public interface SplashAd {
    View getAdView();

    boolean isAvailable();

    void setAdListener(AdListener listener);

    interface AdListener {
        void onAdExposed(View view);

        void onAdClicked(View view);

        void onAdSkipped();

        void onAdDismiss();
    }
}
