/*
 * Forwards a click on the rendered native ad to the activity's ad presenter, passing the ad
 * container and the ad this listener was built for.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import com.daltedex.ads.platform.AD;
import com.daltedex.ads.platform.impl.gdt.GdtUnifiedListener;

class AdGdtListener implements GdtUnifiedListener {
    final AdViewListener outer;
    final AD             ad;

    AdGdtListener(AdViewListener outer, AD ad) {
        this.outer = outer;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        if (outer.activity.streamPresenter != null) {
            outer.activity.streamPresenter.onNativeClicked(outer.activity.mAdView, ad);
        }
    }
}
