/*
 * Loads the ad's image URL through Glide into the activity's info flow image view, at high
 * priority and with a GlideRoundTransform built with 3. AdRenderer posts it to the UI thread for
 * every ad whose type is not 1.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.commercial.adbase.util.GlideRoundTransform;

class AdImageLoader implements Runnable {

    final AdRenderer parent;
    final AD ad;

    AdImageLoader(AdRenderer parent, AD ad) {
        this.parent = parent;
        this.ad = ad;
    }

    @Override
    public void run() {
        Glide.with(parent.activity)
                .load(ad.getImageUrl())
                .priority(Priority.HIGH)
                .transform(new BitmapTransformation[]{new GlideRoundTransform(parent.activity, 3)})
                .into(parent.activity.mInfoFlowView);
    }
}
