/*
 * Starts the Wulin game from the lottery page. A tap goes through onClick into
 * LotteryWulinClickListener$AjcClosure1, whose run calls onClick_aroundBody0, which calls
 * startWulinGame on the owning activity. No stat is recorded, and neither the view nor the join
 * point is used.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Click listener whose only work is starting the Wulin game on the owning activity.
 */
class LotteryWulinClickListener implements View.OnClickListener {
    // join point of onClick, handed to the click tracer aspect
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Set once in the constructor; every tap uses it.
     */
    final LotteryActivity activity;

    static {
        ajc$preClinit();
    }

    /**
     * Called from the static block, so the descriptor exists before any onClick builds a join
     * point from it.
     */
    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("LotteryActivity.java", LotteryWulinClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity$8",
                "android.view.View", "v", "", "void"), 734);
    }

    LotteryWulinClickListener(LotteryActivity activity) {
        this.activity = activity;
    }

    /**
     * Reached through LotteryWulinClickListener$AjcClosure1.run. onClick only builds the join point and
     * the closure and passes them to the tracer.
     */
    static final void onClick_aroundBody0(LotteryWulinClickListener listener, View v, JoinPoint joinPoint) {
        listener.activity.startWulinGame();
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The slot order must stay listener, view, join point to match the closure's casts.
        Object[] args = {this, v, joinPoint};
        tracer.a(new LotteryWulinClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}
