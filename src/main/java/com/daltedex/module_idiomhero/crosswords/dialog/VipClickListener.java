package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;
import android.view.ViewConfiguration;

import com.daltedex.dialer.base.AppUtils;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;

import org.aspectj.a.b.b;
import org.aspectj.lang.a;

/**
 * VIP button handler for the initView layout.
 */
class VipClickListener implements View.OnClickListener {
    private static a.a_2 joinPoint = null;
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
        a thisJoinPoint = b.a(joinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.b.a().a(new VipClickListenerClosure(new Object[]{this, v, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * The stat is always recorded, even when a fast click suppresses the callback.
     */
    static final void onClickAround(VipClickListener listener, View v, a thisJoinPoint) {
        StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_dialog_vip", 1);
        // A repeat tap within the double-tap timeout skips onLotteryVip, but the dialog is still
        // dismissed.
        if (listener.dialog.mListener != null && !AppUtils.isFastClick(ViewConfiguration.getDoubleTapTimeout())) {
            listener.dialog.mListener.onLotteryVip();
        }
        listener.dialog.dismiss();
    }

    private static void initJoinPoints() {
        b factory = new b("LotteryVipDialog.java", VipClickListener.class);
        // Static join point created at class load and shared by all instances.
        joinPoint = factory.a("method-execution", factory.a("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.LotteryVipDialog$3", "android.view.View", "view", "", "void"), 80);
    }
}
