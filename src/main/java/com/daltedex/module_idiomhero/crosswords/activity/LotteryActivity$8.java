package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.a.b.b;
import org.aspectj.lang.a;

/**
 * Click listener whose only work is starting the Wulin game on the owning activity.
 */
class LotteryActivity$8 implements View.OnClickListener {
    // join point of onClick, handed to the click tracer aspect
    private static a.a_2 ajc$tjp_0 = null;
    final LotteryActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        b factory;
        ajc$tjp_0 = (factory = new b("LotteryActivity.java", LotteryActivity$8.class))
                .a("method-execution",
                factory.a("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity$8",
                "android.view.View", "v", "", "void"), 734);
    }

    LotteryActivity$8(LotteryActivity activity) {
        this.activity = activity;
    }

    /**
     * Reached through LotteryActivity$8$AjcClosure1.run. onClick only builds the join point and
     * the closure and passes them to the tracer.
     */
    static final void onClick_aroundBody0(LotteryActivity$8 listener, View v, a joinPoint) {
        listener.activity.startWulinGame();
    }

    @Override
    public void onClick(View v) {
        a joinPoint = b.a(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = {this, v, joinPoint};
        tracer.a(new LotteryActivity$8$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}
