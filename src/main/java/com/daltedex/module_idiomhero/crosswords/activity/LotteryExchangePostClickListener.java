/*
 * Submits the prize exchange form. onClick builds a join point from ajc$tjp_0, packs it with the
 * listener and the view into LotteryExchangePostClickListener$AjcClosure1, and passes it on. The
 * closure's run calls onClick_aroundBody0, which calls the owning activity's postPrizeInfo.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Submit button listener. Its body calls postPrizeInfo, which validates the fields before any
 * request is sent.
 */
class LotteryExchangePostClickListener implements View.OnClickListener {
    // join point of onClick, handed to the click tracer aspect
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final LotteryExchangeActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        // The signature is declared as LotteryExchangeActivity$1, so traced clicks carry that
        // name.
        ajc$tjp_0 = (factory = new Factory("LotteryExchangeActivity.java", LotteryExchangePostClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.LotteryExchangeActivity$1",
                "android.view.View", "v", "", "void"), 57);
    }

    LotteryExchangePostClickListener(LotteryExchangeActivity activity) {
        this.activity = activity;
    }

    /**
     * Reached through LotteryExchangePostClickListener$AjcClosure1.run. onClick only builds the join
     * point and the closure and hands them to the tracer.
     */
    static final void onClick_aroundBody0(LotteryExchangePostClickListener listener, View v, JoinPoint joinPoint) {
        // The view and the join point are not passed on; postPrizeInfo takes no arguments.
        listener.activity.postPrizeInfo();
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The closure casts index 0 to the listener, 1 to View and 2 to JoinPoint, so this order
        // must not change.
        Object[] args = {this, v, joinPoint};
        tracer.a(new LotteryExchangePostClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}
