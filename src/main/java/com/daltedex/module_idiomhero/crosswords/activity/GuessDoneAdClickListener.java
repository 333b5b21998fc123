package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.ads.platform.AD;

import org.aspectj.a.b.b;
import org.aspectj.lang.a;

/**
 * Click on the ad container mAdView. It reports the ad that renderAd bound to this listener.
 */
class GuessDoneAdClickListener implements View.OnClickListener {
    private static a.a_2 ajc$tjp_0 = null;
    final AdViewListener outer;
    final AD             ad;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        b factory = new b("GuessDoneActivity.java", GuessDoneAdClickListener.class);
        ajc$tjp_0 = factory.a("method-execution",
                factory.a("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.AdClickListener",
                        "android.view.View", "v", "", "void"), 219);
    }

    GuessDoneAdClickListener(AdViewListener outer, AD ad) {
        this.outer = outer;
        this.ad = ad;
    }

    static final void doClick(GuessDoneAdClickListener listener, View v, a joinPoint) {
        // If the presenter is missing, the click is dropped and nothing is reported.
        if (listener.outer.activity.streamPresenter != null) {
            listener.outer.activity.streamPresenter.onNativeClicked(listener.outer.activity.mAdView, listener.ad);
        }
    }

    @Override
    public void onClick(View v) {
        // 点击经由自动埋点切面执行
        a joinPoint = b.a(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The order must match the casts in GuessDoneAdClickClosure.run.
        Object[] state = {this, v, joinPoint};
        tracer.a(new GuessDoneAdClickClosure(state).linkClosureAndJoinPoint(69648));
    }
}
