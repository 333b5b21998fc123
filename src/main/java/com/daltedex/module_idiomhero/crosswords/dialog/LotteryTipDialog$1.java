package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.a.b.b;
import org.aspectj.lang.a;

// Aspect: LotteryTipDialog.java
class LotteryTipDialog$1 implements View.OnClickListener {
    /**
     * Join-point description, built once in the static initializer before any click can happen.
     */
    private static a.a_2 ajc$tjp_0 = null;

    final LotteryTipDialog dialog;

    LotteryTipDialog$1(LotteryTipDialog lotteryTipDialog) {
        this.dialog = lotteryTipDialog;
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        b factory = new b("LotteryTipDialog.java", LotteryTipDialog$1.class);
        ajc$tjp_0 = factory.a("method-execution", factory.a("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.LotteryTipDialog$1", "android.view.View", "v", "", "void"), 101);
    }

    /**
     * Action-button body. It dismisses first, so the ad presenter is already destroyed when
     * onAction runs. A null callback only skips the notification.
     */
    static final void onClick_aroundBody0(LotteryTipDialog$1 lotteryTipDialog, View view, a joinPoint) {
        lotteryTipDialog.dialog.dismiss();
        if (lotteryTipDialog.dialog.mCallback != null) {
            lotteryTipDialog.dialog.mCallback.onAction();
        }
    }

    /**
     * The body is not called directly. It is reached through the closure handed to the tracer
     * aspect.
     */
    public void onClick(View view) {
        a joinPoint = b.a(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b.a().a(new LotteryTipDialog$1$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
