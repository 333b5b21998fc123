package com.daltedex.module_idiomhero.crosswords.dialog;

import com.daltedex.ads.platform.AD;
import com.daltedex.ads.platform.impl.gdt.GdtUnifiedListener;

/**
 * Click callback for express-style ads rendered by the presenter, reporting clicks the same way as
 * the container listener.
 */
class LotteryPrizeAdGdtListener implements GdtUnifiedListener {
    final LotteryPrizeAdRenderer this$1;
    final AD val$ad;

    LotteryPrizeAdGdtListener(LotteryPrizeAdRenderer adViewCallback, AD ad) {
        this.this$1 = adViewCallback;
        this.val$ad = ad;
    }

    @Override
    public void onAdClicked() {
        if (this.this$1.this$0.streamPresenter != null) {
            this.this$1.this$0.streamPresenter.onNativeClicked(this.this$1.val$adView, this.val$ad);
        }
    }
}
