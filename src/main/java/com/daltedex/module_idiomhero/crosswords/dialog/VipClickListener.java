/*
 * VIP-option handler for the dialog_lottery_vip layout. onClick wraps itself, the view and a join
 * point in a VipClickListenerClosure for the tracer call. The closure's run calls onClickAround,
 * which records the lottery_dialog_vip stat, may notify onLotteryVip, and always dismisses the
 * dialog.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;
import android.view.ViewConfiguration;

import com.daltedex.dialer.base.AppUtils;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class VipClickListener implements View.OnClickListener {
    /**
     * Set once in the static initializer, so onClick can pair it with the receiver and view on
     * every click.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    final LotteryVipDialog dialog;

    static {
        initJoinPoints();
    }

    VipClickListener(LotteryVipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the autotrack tracer aspect
        JoinPoint thisJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.b.a().a(new VipClickListenerClosure(new Object[]{this, v, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClickAround(VipClickListener listener, View v, JoinPoint thisJoinPoint) {
        StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_dialog_vip", 1);
        // onLotteryVip fires only when a listener is set and AppUtils.isFastClick, given the
        // system double-tap timeout, returns false. A rejected click still records the stat and
        // dismisses the dialog.
        if (listener.dialog.mListener != null && !AppUtils.isFastClick(ViewConfiguration.getDoubleTapTimeout())) {
            listener.dialog.mListener.onLotteryVip();
        }
        listener.dialog.dismiss();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LotteryVipDialog.java", VipClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.LotteryVipDialog$3", "android.view.View", "view", "", "void"), 80);
    }
}
