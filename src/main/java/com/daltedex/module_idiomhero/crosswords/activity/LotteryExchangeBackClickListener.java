/*
 * Closes LotteryExchangeActivity from its back button. Each click builds a join point from the
 * static ajc$tjp_0, wraps it with the listener and the view in
 * LotteryExchangeBackClickListener$AjcClosure1, and passes that on. The closure's run then calls
 * onClick_aroundBody0.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Back button listener. Its body finishes the exchange activity and does not save or post the
 * form.
 */
class LotteryExchangeBackClickListener implements View.OnClickListener {
    // join point of onClick, handed to the click tracer aspect
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final LotteryExchangeActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        // The signature is declared under LotteryExchangeActivity$2, so traced clicks carry that
        // name.
        ajc$tjp_0 = (factory = new Factory("LotteryExchangeActivity.java", LotteryExchangeBackClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.LotteryExchangeActivity$2",
                "android.view.View", "v", "", "void"), 63);
    }

    LotteryExchangeBackClickListener(LotteryExchangeActivity activity) {
        this.activity = activity;
    }

    /**
     * Reached through LotteryExchangeBackClickListener$AjcClosure1.run. onClick only builds the join
     * point and the closure and hands them to the tracer.
     */
    static final void onClick_aroundBody0(LotteryExchangeBackClickListener listener, View v, JoinPoint joinPoint) {
        listener.activity.finish();
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The index order (0 listener, 1 view, 2 join point) is what the closure casts back;
        // changing it breaks those casts.
        Object[] args = {this, v, joinPoint};
        tracer.a(new LotteryExchangeBackClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}
