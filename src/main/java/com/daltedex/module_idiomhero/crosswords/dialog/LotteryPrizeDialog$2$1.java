package com.daltedex.module_idiomhero.crosswords.dialog;

import com.bumptech.glide.Priority;
import com.bumptech.glide.g_2;
import com.bumptech.glide.load.resource.bitmap.d;
import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.commercial.adbase.util.GlideRoundTransform;

/**
 * Loads the ad's image into the ad ImageView with rounded corners; posted to the UI thread by
 * renderAd.
 */
class LotteryPrizeDialog$2$1 implements Runnable {
    final LotteryPrizeDialog$2 this$1;
    final AD val$ad;

    LotteryPrizeDialog$2$1(LotteryPrizeDialog$2 adViewCallback, AD ad) {
        this.this$1 = adViewCallback;
        this.val$ad = ad;
    }

    public void run() {
        // High priority and an 8-unit corner radius are applied to the ad image load.
        g_2.b(this.this$1.this$0.mContext).a(this.val$ad.getImageUrl()).a(Priority.HIGH).a(new d[]{new GlideRoundTransform(this.this$1.this$0.mContext, 8)}).a(this.this$1.val$adImage);
    }
}
