/*
 * Opens the prize exchange form from the lottery screen. Clicks enter through onClick, which wraps
 * the listener, the view and a join point in LotteryExchangeClickListener$AjcClosure1. The
 * closure's run calls onClick_aroundBody0, which records the lottery_activity_exchange stat and
 * starts LotteryExchangeActivity.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.content.Intent;
import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Records the stat and opens the exchange screen without the "exchanged" extra.
 */
class LotteryExchangeClickListener implements View.OnClickListener {
    /**
     * Built once at class load and shared by every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final LotteryActivity activity;

    static {
        ajc$preClinit();
    }

    /**
     * Join-point descriptor is built once, at class load.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("LotteryActivity.java", LotteryExchangeClickListener.class);
        // The signature names LotteryActivity$16 as the declaring type.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity$16", "android.view.View", "v", "", "void"), 1006);
    }

    LotteryExchangeClickListener(LotteryActivity lotteryActivity) {
        this.activity = lotteryActivity;
    }

    /**
     * The aspect runs the body through the closure.
     */
    public void onClick(View v) {
        // Run the click body through the autotrack tracer aspect
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b aspectOf = com.cloud.autotrack.tracer.aspect.b.a();
        aspectOf.a(new LotteryExchangeClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody0(LotteryExchangeClickListener listener, View v, JoinPoint joinPoint) {
        // The stat is recorded before the start, so it counts taps even if the activity does not
        // open.
        StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_activity_exchange", Integer.valueOf(1));
        // Explicit intent sent from the owning LotteryActivity.
        Intent intent = new Intent(listener.activity, LotteryExchangeActivity.class);
        listener.activity.startActivity(intent);
    }
}
