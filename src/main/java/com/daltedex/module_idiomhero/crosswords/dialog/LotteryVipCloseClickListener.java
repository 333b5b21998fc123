/*
 * Handles the VIP lottery dialog's close button. onClick wraps this, the view and a join point
 * into a CloseClickListenerClosure and passes it to b.a().a. The body, onClickAround, records
 * lottery_dialog_close and calls mListener.onLotteryNormal when a listener exists and the tap is
 * not a fast click. It dismisses the dialog in every case.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;
import android.view.ViewConfiguration;

import com.daltedex.dialer.base.AppUtils;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Close button handler for the initView layout; it reports the normal outcome.
 */
class LotteryVipCloseClickListener implements View.OnClickListener {
    /**
     * Despite its name, this holds the static part; onClick builds each click's join point from
     * it. The static block below assigns it after this null initializer.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    /**
     * Supplies mListener for the outcome callback and is dismissed on every tap that reaches the
     * body.
     */
    final LotteryVipDialog dialog;

    static {
        initJoinPoints();
    }

    LotteryVipCloseClickListener(LotteryVipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the autotrack tracer aspect
        JoinPoint thisJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        // The array order is listener, view, join point.
        com.cloud.autotrack.tracer.aspect.b.a().a(new CloseClickListenerClosure(new Object[]{this, v, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * The "lottery_dialog_close" stat is logged before the fast-click check, so it counts every
     * tap.
     */
    static final void onClickAround(LotteryVipCloseClickListener listener, View v, JoinPoint thisJoinPoint) {
        StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_dialog_close", 1);
        // Within the double-tap timeout the callback is skipped, but the dismiss still runs.
        if (listener.dialog.mListener != null && !AppUtils.isFastClick(ViewConfiguration.getDoubleTapTimeout())) {
            // The callback runs before dismiss, so onLotteryNormal is called while the dialog is
            // still showing.
            listener.dialog.mListener.onLotteryNormal();
        }
        listener.dialog.dismiss();
    }

    private static void initJoinPoints() {
        // The descriptor names the parameter "view", unlike the "v" used by the lottery tip and
        // prize listeners.
        Factory factory = new Factory("LotteryVipDialog.java", LotteryVipCloseClickListener.class);
        // Static join point created at class load and shared by all instances.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.LotteryVipDialog$4", "android.view.View", "view", "", "void"), 92);
    }
}
