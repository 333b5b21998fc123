/*
 * Handles taps on the tip dialog's mAdView. onClick wraps this, the view and a join point into a
 * closure passed to b.a().a, and the closure runs onClick_aroundBody0. That body reaches the
 * dialog through the renderer and reports a native click to streamPresenter. It does nothing while
 * the presenter is null.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.ads.platform.AD;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

// Aspect: LotteryTipDialog.java
class LotteryTipAdClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Each renderAd call captures the ad and sets a new listener on mAdView, so clicks always
     * report the most recently rendered ad.
     */
    final AD ad;

    /**
     * Used only to reach renderer.dialog, since the renderer keeps no views of its own.
     */
    final LotteryTipAdRenderer renderer;

    LotteryTipAdClickListener(LotteryTipAdRenderer lotteryTipAdRenderer, AD ad) {
        this.renderer = lotteryTipAdRenderer;
        this.ad = ad;
    }

    static {
        // Runs after the null initializer of ajc$tjp_0 because static initializers run in textual
        // order.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LotteryTipDialog.java", LotteryTipAdClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.LotteryTipDialog$3$2", "android.view.View", "v", "", "void"), 156);
    }

    /**
     * The body is reached through the closure handed to the tracer aspect. The array order must
     * match what the closure's run unpacks.
     */
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b.a().a(new LotteryTipAdClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Forwards a tap on mAdView to the presenter, using the ad captured when this listener was
     * created in renderAd.
     */
    static final void onClick_aroundBody0(LotteryTipAdClickListener lotteryTipAdClickListener, View view, JoinPoint joinPoint) {
        if (lotteryTipAdClickListener.renderer.dialog.streamPresenter != null) {
            // The dialog's mAdView is passed rather than the view argument; renderAd sets this
            // listener on mAdView, so both are the same view.
            lotteryTipAdClickListener.renderer.dialog.streamPresenter.onNativeClicked(lotteryTipAdClickListener.renderer.dialog.mAdView, lotteryTipAdClickListener.ad);
        }
    }
}
