/*
 * Opens LotteryExchangeActivity from the lottery screen's exchanged button. The click path is
 * onClick → LotteryExchangedClickListener$AjcClosure1 → onClick_aroundBody0; onClick only prepares
 * the join point and the closure.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.content.Intent;
import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Opens the exchange screen with the "exchanged" flag set.
 */
class LotteryExchangedClickListener implements View.OnClickListener {
    /**
     * Created once in the static initializer and reused by every click.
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
        Factory factory = new Factory("LotteryActivity.java", LotteryExchangedClickListener.class);
        // The signature reports the click as LotteryActivity$13.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity$13", "android.view.View", "v", "", "void"), 969);
    }

    LotteryExchangedClickListener(LotteryActivity lotteryActivity) {
        this.activity = lotteryActivity;
    }

    /**
     * The aspect runs the body through the closure.
     */
    public void onClick(View v) {
        // Run the click body through the autotrack tracer aspect
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b aspectOf = com.cloud.autotrack.tracer.aspect.b.a();
        aspectOf.a(new LotteryExchangedClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody0(LotteryExchangedClickListener listener, View v, JoinPoint joinPoint) {
        // Unlike LotteryExchangeClickListener, no stat is recorded before starting.
        Intent intent = new Intent(listener.activity, LotteryExchangeActivity.class);
        // This extra is the only difference from the plain exchange button, which starts the same
        // activity without it.
        intent.putExtra("exchanged", 1);
        listener.activity.startActivity(intent);
    }

}
