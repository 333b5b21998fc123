/*
 * Loads an ad image into GuessDoneActivity's mInfoFlowView as a Runnable, so the load can be
 * posted and run later. The activity and view are read when run is called.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.commercial.adbase.util.GlideRoundTransform;

class GuessDoneAdImageLoader implements Runnable {
    final AdViewListener outer;
    final AD ad;

    GuessDoneAdImageLoader(AdViewListener outer, AD ad) {
        this.outer = outer;
        this.ad = ad;
    }

    @Override
    public void run() {
        // Posted from renderAd only for ads whose type is not 1. The target is mInfoFlowView, with
        // GlideRoundTransform at 3 and high priority.
        Glide.with(outer.activity)
                .load(ad.getImageUrl())
                .priority(Priority.HIGH)
                .transform(new BitmapTransformation[]{new GlideRoundTransform(outer.activity, 3)})
                .into(outer.activity.mInfoFlowView);
    }
}
