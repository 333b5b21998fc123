package com.daltedex.module_idiomhero.crosswords.dialog;

import com.bumptech.glide.Priority;
import com.bumptech.glide.g_2;
import com.bumptech.glide.load.resource.bitmap.d;
import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.commercial.adbase.util.GlideRoundTransform;

/**
 * Loads the ad's image URL into mInfoFlowView at high priority through a GlideRoundTransform.
 * renderAd posts it to the UI thread because it touches a view.
 */
class LotteryTipDialog$3$1 implements Runnable {
    final LotteryTipDialog$3 renderer;
    final AD ad;

    LotteryTipDialog$3$1(LotteryTipDialog$3 renderer, AD ad) {
        this.renderer = renderer;
        this.ad = ad;
    }

    @Override
    public void run() {
        g_2.b(renderer.dialog.mContext)
                .a(ad.getImageUrl())
                .a(Priority.HIGH)
                .a(new d[]{new GlideRoundTransform(renderer.dialog.mContext, 8)})
                .a(renderer.dialog.mInfoFlowView);
    }
}
