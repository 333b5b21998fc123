/*
 * Handles taps on the prize dialog's ad container. onClick builds a join point from the static
 * part prepared at class load, packs this, the view and that join point into a closure, and passes
 * it to b.a().a. The body, onClick_aroundBody0, reaches through the renderer to its dialog's
 * streamPresenter. It reports a native click on the renderer's adView with the ad captured at
 * construction.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.ads.platform.AD;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Click listener on the ad container that reports the ad click to the presenter.
 */
class LotteryPrizeAdClickListener implements View.OnClickListener {
    /**
     * Assigned by ajc$preClinit from the static block below, which runs after this null
     * initializer because static initializers run in textual order; onClick reads it through
     * makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final LotteryPrizeAdRenderer renderer;
    final AD ad;

    static {
        ajc$preClinit();
    }

    LotteryPrizeAdClickListener(LotteryPrizeAdRenderer adViewCallback, AD ad) {
        this.renderer = adViewCallback;
        this.ad = ad;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LotteryPrizeDialog.java", LotteryPrizeAdClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.LotteryPrizeDialog$2$2", "android.view.View", "v", "", "void"), 132);
    }

    // The click is routed through the tracer aspect, which runs onClick_aroundBody0.
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The order must stay listener, view, join point, because the closure's run casts by these
        // positions.
        Object[] args = new Object[]{this, view, joinPoint};
        tracer.a(new LotteryPrizeAdClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * The null check covers a click arriving when no presenter is set; dismiss does not clear the
     * field.
     */
    static final void onClick_aroundBody0(LotteryPrizeAdClickListener listener, View view, JoinPoint joinPoint) {
        if (listener.renderer.lotteryPrizeDialog.streamPresenter != null) {
            // The reported view is the renderer's adView rather than the view argument; renderAd
            // sets this listener on adView, so the two are the same view.
            listener.renderer.lotteryPrizeDialog.streamPresenter.onNativeClicked(listener.renderer.adView, listener.ad);
        }
    }
}
