/*
 * Opens the lottery rules dialog when the rule control is tapped. onClick creates a join point for
 * the tap and passes it, with the listener and view, inside LotteryRuleClickListener$AjcClosure1,
 * whose run calls onClick_aroundBody0. The static descriptor used for that join point is filled in
 * once by the static block.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.dialog.LotteryRuleDialog;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Records the stat, then shows the rules dialog.
 */
class LotteryRuleClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Serves as the dialog's context; the body does not use the view argument.
     */
    final LotteryActivity activity;

    static {
        ajc$preClinit();
    }

    /**
     * Join-point descriptor is built once, at class load.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("LotteryActivity.java", LotteryRuleClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity$15", "android.view.View", "v", "", "void"), 995);
    }

    LotteryRuleClickListener(LotteryActivity lotteryActivity) {
        this.activity = lotteryActivity;
    }

    /**
     * The aspect runs the body through the closure.
     */
    public void onClick(View v) {
        // Run the click body through the autotrack tracer aspect
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b aspectOf = com.cloud.autotrack.tracer.aspect.b.a();
        aspectOf.a(new LotteryRuleClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody0(LotteryRuleClickListener listener, View v, JoinPoint joinPoint) {
        // The stat is recorded before the dialog opens, so each click counts once.
        StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_activity_rule", Integer.valueOf(1));
        // Each click builds and shows a new LotteryRuleDialog; no earlier instance is reused.
        new LotteryRuleDialog(listener.activity).show();
    }

}
