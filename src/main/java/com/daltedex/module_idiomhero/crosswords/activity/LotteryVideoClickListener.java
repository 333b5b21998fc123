/*
 * Routes taps on the video control to the activity's showVideoAd, passing the tapped view. onClick
 * wraps the listener, view and a per-tap join point in LotteryVideoClickListener$AjcClosure1,
 * whose run calls onClick_aroundBody0. The static descriptor it needs is set once by the static
 * block.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Passes the clicked view to the activity's video ad flow.
 */
class LotteryVideoClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * The activity whose showVideoAd every tap calls.
     */
    final LotteryActivity activity;

    static {
        ajc$preClinit();
    }

    /**
     * Join-point descriptor is built once, at class load.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("LotteryActivity.java", LotteryVideoClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity$17", "android.view.View", "v", "", "void"), 1044);
    }

    LotteryVideoClickListener(LotteryActivity lotteryActivity) {
        this.activity = lotteryActivity;
    }

    /**
     * The aspect runs the body through the closure.
     */
    public void onClick(View v) {
        // Run the click body through the autotrack tracer aspect
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b aspectOf = com.cloud.autotrack.tracer.aspect.b.a();
        aspectOf.a(new LotteryVideoClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody0(LotteryVideoClickListener listener, View v, JoinPoint joinPoint) {
        // The body records no stat and checks no state before this call.
        listener.activity.showVideoAd(v);
    }

}
