package com.daltedex.module_idiomhero.crosswords.dialog;

import com.daltedex.ads.platform.AD;
import com.daltedex.ads.platform.impl.gdt.GdtUnifiedListener;

/**
 * Listener passed to showNativeAd. It reports the ad's own click through the same onNativeClicked
 * path as a tap on mAdView.
 */
class LotteryTipDialog$3$3 implements GdtUnifiedListener {
    final LotteryTipDialog$3 renderer;
    final AD ad;

    LotteryTipDialog$3$3(LotteryTipDialog$3 renderer, AD ad) {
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
