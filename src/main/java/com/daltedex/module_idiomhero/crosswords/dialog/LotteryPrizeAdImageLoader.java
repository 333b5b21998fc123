/*
 * Runnable that loads the captured ad's image URL through Glide into the renderer's adImage. It
 * uses the dialog's mContext both for Glide.with and for the rounded-corner transform. It holds
 * only the renderer and ad passed at construction, so each renderAd call posts a fresh loader
 * bound to that call's first ad.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.commercial.adbase.util.GlideRoundTransform;

/**
 * Loads the ad's image into the ad ImageView with rounded corners; posted to the UI thread by
 * renderAd.
 */
class LotteryPrizeAdImageLoader implements Runnable {
    final LotteryPrizeAdRenderer renderer;
    final AD ad;

    LotteryPrizeAdImageLoader(LotteryPrizeAdRenderer adViewCallback, AD ad) {
        this.renderer = adViewCallback;
        this.ad = ad;
    }

    public void run() {
        // High priority and an 8-unit corner radius are applied to the ad image load.
        Glide.with(this.renderer.lotteryPrizeDialog.mContext).load(this.ad.getImageUrl()).priority(Priority.HIGH).transform(new BitmapTransformation[]{new GlideRoundTransform(this.renderer.lotteryPrizeDialog.mContext, 8)}).into(this.renderer.adImage);
    }
}
