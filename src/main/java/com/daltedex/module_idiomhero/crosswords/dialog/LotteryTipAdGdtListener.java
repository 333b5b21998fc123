/*
 * Callback given to showNativeAd. It forwards the ad's own clicks to
 * streamPresenter.onNativeClicked with the dialog's mAdView and the captured ad, and reports
 * nothing when streamPresenter is null.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import com.daltedex.ads.platform.AD;
import com.daltedex.ads.platform.impl.gdt.GdtUnifiedListener;

/**
 * Listener passed to showNativeAd. It reports the ad's own click through the same onNativeClicked
 * path as a tap on mAdView.
 */
class LotteryTipAdGdtListener implements GdtUnifiedListener {
    final LotteryTipAdRenderer renderer;
    final AD ad;

    LotteryTipAdGdtListener(LotteryTipAdRenderer renderer, AD ad) {
        this.renderer = renderer;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        if (renderer.dialog.streamPresenter != null) {
            renderer.dialog.streamPresenter.onNativeClicked(renderer.dialog.mAdView, ad);
        }
    }
}
