/*
 * Handles the prize dialog's button tap. onClick wraps this, the view and a join point built from
 * the class's static part into a closure and passes it to b.a().a, and the closure calls
 * onClick_aroundBody0. That body records a prize_dialog_close stat with count 1 under
 * StatConstants.MATRIX_PATH, then dismisses the dialog given at construction.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Prize-button listener; its body lives in onClick_aroundBody0 so the tracer can wrap it.
 */
class LotteryPrizeCloseClickListener implements View.OnClickListener {
    /**
     * Set by ajc$preClinit in the static block below, which runs after this null initializer at
     * class initialization and before onClick can read it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final LotteryPrizeDialog lotteryPrizeDialog;

    static {
        ajc$preClinit();
    }

    LotteryPrizeCloseClickListener(LotteryPrizeDialog lotteryPrizeDialog) {
        this.lotteryPrizeDialog = lotteryPrizeDialog;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LotteryPrizeDialog.java", LotteryPrizeCloseClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.LotteryPrizeDialog$1", "android.view.View", "v", "", "void"), 95);
    }

    // The click is routed through the tracer aspect, which runs onClick_aroundBody0.
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The order must stay listener, view, join point, because the closure's run casts by these
        // positions.
        Object[] args = new Object[]{this, view, joinPoint};
        tracer.a(new LotteryPrizeCloseClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Records the close and dismisses, which also destroys the ad presenter.
     */
    static final void onClick_aroundBody0(LotteryPrizeCloseClickListener listener, View view, JoinPoint joinPoint) {
        // The stat is recorded first, so every tap that reaches this body is counted before the
        // dialog closes.
        StatRecorder.record(StatConstants.MATRIX_PATH, "prize_dialog_close", Integer.valueOf(1));
        listener.lotteryPrizeDialog.dismiss();
    }
}
