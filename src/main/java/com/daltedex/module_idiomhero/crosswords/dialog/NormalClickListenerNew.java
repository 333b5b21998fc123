/*
 * Normal-option handler for the dialog_lottery_vip_new layout that the constructor uses. onClick
 * wraps itself, the view and a join point in a NormalClickListenerNewClosure for the tracer call.
 * The closure's run calls onClickAround, which records the stat, notifies onLotteryNormal if a
 * listener is set, and dismisses the dialog.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class NormalClickListenerNew implements View.OnClickListener {
    /**
     * Built once by the static initializer and combined with each click's receiver and view in
     * onClick.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    final LotteryVipDialog dialog;

    static {
        initJoinPoints();
    }

    NormalClickListenerNew(LotteryVipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the autotrack tracer aspect
        JoinPoint thisJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.b.a().a(new NormalClickListenerNewClosure(new Object[]{this, v, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClickAround(NormalClickListenerNew listener, View v, JoinPoint thisJoinPoint) {
        // This uses the same stat key as NormalClickListener, so normal clicks from both layouts
        // are counted together.
        StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_dialog_normal", 1);
        if (listener.dialog.mListener != null) {
            listener.dialog.mListener.onLotteryNormal();
        }
        listener.dialog.dismiss();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LotteryVipDialog.java", NormalClickListenerNew.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.LotteryVipDialog$6", "android.view.View", "view", "", "void"), 121);
    }
}
