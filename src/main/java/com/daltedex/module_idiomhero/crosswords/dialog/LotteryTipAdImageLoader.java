/*
 * Runnable created for each renderAd call whose ad is not type 1. Its run uses the dialog's
 * mContext both for Glide.with and for the rounded-corner transform with radius 8. It holds only
 * the renderer and ad, and reads the target view through renderer.dialog when it runs, not when it
 * is created.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.commercial.adbase.util.GlideRoundTransform;

/**
 * Loads the ad's image URL into mInfoFlowView at high priority through a GlideRoundTransform.
 * renderAd posts it to the UI thread because it touches a view.
 */
class LotteryTipAdImageLoader implements Runnable {
    final LotteryTipAdRenderer renderer;
    final AD ad;

    LotteryTipAdImageLoader(LotteryTipAdRenderer renderer, AD ad) {
        this.renderer = renderer;
        this.ad = ad;
    }

    @Override
    public void run() {
        Glide.with(renderer.dialog.mContext)
                .load(ad.getImageUrl())
                .priority(Priority.HIGH)
                .transform(new BitmapTransformation[]{new GlideRoundTransform(renderer.dialog.mContext, 8)})
                .into(renderer.dialog.mInfoFlowView);
    }
}
