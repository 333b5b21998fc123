/*
 * Reports a click from the GDT unified ad back to the presenter, as AdClickListener does for
 * container taps, and skips the report when no presenter exists.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import com.daltedex.ads.platform.AD;
import com.daltedex.ads.platform.impl.gdt.GdtUnifiedListener;

class GdtAdClickListener implements GdtUnifiedListener {

    final AdRenderer parent;
    final AD ad;

    GdtAdClickListener(AdRenderer parent, AD ad) {
        this.parent = parent;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        if (parent.activity.streamPresenter != null) {
            parent.activity.streamPresenter.onNativeClicked(parent.activity.mAdView, ad);
        }
    }
}
