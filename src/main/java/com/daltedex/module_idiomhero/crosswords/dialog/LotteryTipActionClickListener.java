/*
 * Handles the tip dialog's action button. onClick packages this, the view and a join point built
 * from the static part into a closure for b.a().a, and the closure calls onClick_aroundBody0. That
 * body dismisses the dialog and then calls mCallback.onAction when a callback is set.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

// Aspect: LotteryTipDialog.java
class LotteryTipActionClickListener implements View.OnClickListener {
    /**
     * Join-point description, built once in the static initializer before any click can happen.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * The dialog whose dismiss and mCallback the click body uses.
     */
    final LotteryTipDialog dialog;

    LotteryTipActionClickListener(LotteryTipDialog lotteryTipDialog) {
        this.dialog = lotteryTipDialog;
    }

    static {
        // This runs after the null initializer of ajc$tjp_0 above, because static initializers run
        // in textual order; reversing them would leave the field null.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LotteryTipDialog.java", LotteryTipActionClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.LotteryTipDialog$1", "android.view.View", "v", "", "void"), 101);
    }

    /**
     * Action-button body. It dismisses first, so the ad presenter is already destroyed when
     * onAction runs. A null callback only skips the notification.
     */
    static final void onClick_aroundBody0(LotteryTipActionClickListener lotteryTipDialog, View view, JoinPoint joinPoint) {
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
        // The listener is passed as both the executing object and the target, with the view as the
        // single argument.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b.a().a(new LotteryTipActionClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
