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
    final LotteryPrizeAdRenderer this$1;
    final AD val$ad;

    LotteryPrizeAdImageLoader(LotteryPrizeAdRenderer adViewCallback, AD ad) {
        this.this$1 = adViewCallback;
        this.val$ad = ad;
    }

    public void run() {
        // High priority and an 8-unit corner radius are applied to the ad image load.
        Glide.with(this.this$1.this$0.mContext).load(this.val$ad.getImageUrl()).priority(Priority.HIGH).transform(new BitmapTransformation[]{new GlideRoundTransform(this.this$1.this$0.mContext, 8)}).into(this.this$1.val$adImage);
    }
}
