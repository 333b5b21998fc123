/*
 * VIP-option handler for the new layout. onClick wraps itself, the view and a join point in a
 * VipClickListenerNewClosure for the tracer call. The closure's run calls onClickAround, which
 * records the lottery_dialog_vip stat, calls onLotteryVip when a listener is set, and then
 * dismisses the dialog.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class VipClickListenerNew implements View.OnClickListener {
    /**
     * Built once by the static initializer, before any click.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    final LotteryVipDialog dialog;

    static {
        initJoinPoints();
    }

    VipClickListenerNew(LotteryVipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the autotrack tracer aspect
        JoinPoint thisJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.b.a().a(new VipClickListenerNewClosure(new Object[]{this, v, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClickAround(VipClickListenerNew listener, View v, JoinPoint thisJoinPoint) {
        StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_dialog_vip", 1);
        // Unlike VipClickListener, only the null check gates the callback here, with no fast-click
        // check.
        if (listener.dialog.mListener != null) {
            listener.dialog.mListener.onLotteryVip();
        }
        listener.dialog.dismiss();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LotteryVipDialog.java", VipClickListenerNew.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.LotteryVipDialog$7", "android.view.View", "view", "", "void"), 134);
    }
}
