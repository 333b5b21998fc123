package com.daltedex.module_idiomhero.crosswords.activity;

import com.bumptech.glide.Priority;
import com.bumptech.glide.g_2;
import com.bumptech.glide.load.resource.bitmap.d;
import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.commercial.adbase.util.GlideRoundTransform;

/**
 * Loads the ad image into the feed view with Glide at high priority, with rounded corners (radius
 * 3). It is posted to the UI thread.
 */
class AdImageLoader implements Runnable {

    final AdRenderer parent;
    final AD ad;

    AdImageLoader(AdRenderer parent, AD ad) {
        this.parent = parent;
        this.ad = ad;
    }

    @Override
    public void run() {
        g_2.a(parent.activity)
                .a(ad.getImageUrl())
                .a(Priority.HIGH)
                .a(new d[]{new GlideRoundTransform(parent.activity, 3)})
                .a(parent.activity.mInfoFlowView);
    }
}
