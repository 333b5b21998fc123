/*
 * Handles taps on the icon ad container for one specific ad. onClick wraps the listener, view and
 * a join point in LotteryIconAdClickListener$AjcClosure1. Its run calls onClick_aroundBody0, which
 * reports the click through the activity's mIconAdHelper and then asks it for another ad.
 * LotteryIconAdCallback creates one of these listeners for each image ad it shows.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.ads.platform.AD;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Click listener for the icon ad; it keeps the ad it was bound with.
 */
class LotteryIconAdClickListener implements View.OnClickListener {
    /**
     * Null until the static block runs; every click builds its join point from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Gives access to the activity through the callback that created this listener.
     */
    final LotteryIconAdCallback outer;
    /**
     * The ad shown when this listener was bound; later ads do not change it.
     */
    final AD ad;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static join-point descriptor once, when the class loads, so every click reuses
     * it.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("LotteryActivity.java", LotteryIconAdClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity$1$1", "android.view.View", "v", "", "void"), 265);
    }

    LotteryIconAdClickListener(LotteryIconAdCallback callback, AD ad) {
        this.outer = callback;
        this.ad = ad;
    }

    /**
     * The click does nothing itself; the aspect decides when the body runs by calling the closure.
     */
    public void onClick(View v) {
        // Run the click body through the autotrack tracer aspect
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b aspectOf = com.cloud.autotrack.tracer.aspect.b.a();
        // Array order here must match the state indexes read in the closure's run.
        aspectOf.a(new LotteryIconAdClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Reports the click for the ad this listener was bound with, then fetches a new ad.
     */
    static final void onClick_aroundBody0(LotteryIconAdClickListener lotteryIconAdClickListener, View v, JoinPoint joinPoint) {
        lotteryIconAdClickListener.outer.activity.mIconAdHelper.click(lotteryIconAdClickListener.outer.activity.mIconAdContainer, lotteryIconAdClickListener.ad);
        // The fetch comes after the click report, so the report still uses the ad held by this
        // listener.
        lotteryIconAdClickListener.outer.activity.mIconAdHelper.fetchAd();
    }

}
