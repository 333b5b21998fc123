/*
 * Close-button handler for the dialog's new layout. onClick packs itself, the clicked view and a
 * join point into a CloseClickListenerNewClosure and hands it to the tracer call. The closure's
 * run then calls onClickAround, which records the lottery_dialog_close stat, reports a normal
 * choice to the dialog's listener if one is set, and dismisses the dialog.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class CloseClickListenerNew implements View.OnClickListener {
    /**
     * The static initializer builds this once, before any click, and makeJP pairs it with each
     * click's receiver and view.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    final LotteryVipDialog dialog;

    static {
        initJoinPoints();
    }

    CloseClickListenerNew(LotteryVipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the autotrack tracer aspect
        JoinPoint thisJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.b.a().a(new CloseClickListenerNewClosure(new Object[]{this, v, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClickAround(CloseClickListenerNew listener, View v, JoinPoint thisJoinPoint) {
        StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_dialog_close", 1);
        // Closing counts as a normal choice for the callback, although it is recorded under its
        // own stat key.
        if (listener.dialog.mListener != null) {
            listener.dialog.mListener.onLotteryNormal();
        }
        // This runs whether or not a listener was notified.
        listener.dialog.dismiss();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LotteryVipDialog.java", CloseClickListenerNew.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.LotteryVipDialog$8", "android.view.View", "view", "", "void"), 146);
    }
}
