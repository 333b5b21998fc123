/*
 * Callback handed to showNativeAd together with the renderer and the ad. When the ad reports its
 * own click, it forwards to the presenter's onNativeClicked on the renderer's adView, and does
 * nothing while streamPresenter is null.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import com.daltedex.ads.platform.AD;
import com.daltedex.ads.platform.impl.gdt.GdtUnifiedListener;

/**
 * Click callback for express-style ads rendered by the presenter, reporting clicks the same way as
 * the container listener.
 */
class LotteryPrizeAdGdtListener implements GdtUnifiedListener {
    final LotteryPrizeAdRenderer renderer;
    final AD ad;

    LotteryPrizeAdGdtListener(LotteryPrizeAdRenderer adViewCallback, AD ad) {
        this.renderer = adViewCallback;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        if (this.renderer.lotteryPrizeDialog.streamPresenter != null) {
            this.renderer.lotteryPrizeDialog.streamPresenter.onNativeClicked(this.renderer.adView, this.ad);
        }
    }
}
