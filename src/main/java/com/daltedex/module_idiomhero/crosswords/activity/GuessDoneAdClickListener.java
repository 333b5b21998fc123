/*
 * Reports a click on the result screen's ad container. onClick packs itself, the view and a join
 * point into a GuessDoneAdClickClosure for the object b.a() returns. doClick then hands mAdView
 * and the bound ad to the activity's streamPresenter.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.ads.platform.AD;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Click on the ad container mAdView. It reports the ad that renderAd bound to this listener.
 */
class GuessDoneAdClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Reached through its activity field at click time, so the presenter and view are read as they
     * are then, not as they were when the listener was built.
     */
    final AdViewListener outer;
    final AD             ad;

    static {
        ajc$preClinit();
    }

    /**
     * Runs once from the static block, so ajc$tjp_0 is set before any click.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("GuessDoneActivity.java", GuessDoneAdClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.AdClickListener",
                        "android.view.View", "v", "", "void"), 219);
    }

    GuessDoneAdClickListener(AdViewListener outer, AD ad) {
        this.outer = outer;
        this.ad = ad;
    }

    static final void doClick(GuessDoneAdClickListener listener, View v, JoinPoint joinPoint) {
        // If the presenter is missing, the click is dropped and nothing is reported.
        if (listener.outer.activity.streamPresenter != null) {
            // mAdView is reported whatever view was tapped; the v argument is not used.
            listener.outer.activity.streamPresenter.onNativeClicked(listener.outer.activity.mAdView, listener.ad);
        }
    }

    @Override
    public void onClick(View v) {
        // 点击经由自动埋点切面执行
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The order must match the casts in GuessDoneAdClickClosure.run.
        Object[] state = {this, v, joinPoint};
        tracer.a(new GuessDoneAdClickClosure(state).linkClosureAndJoinPoint(69648));
    }
}
