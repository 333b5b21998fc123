/*
 * Handles the tip dialog's close button. onClick wraps this, the view and a join point into a
 * closure passed to b.a().a, and the closure runs onClick_aroundBody0. That body records
 * tip_dialog_close with count 1 under StatConstants.MATRIX_PATH and dismisses the dialog. It then
 * calls mCallback.onClose when a callback is set.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

// Aspect: LotteryTipDialog.java
class LotteryTipCloseClickListener implements View.OnClickListener {
    /**
     * Assigned by the static block below, which runs after this null initializer because static
     * initializers run in textual order.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * The dialog whose dismiss and mCallback the close body uses.
     */
    final LotteryTipDialog dialog;

    LotteryTipCloseClickListener(LotteryTipDialog lotteryTipDialog) {
        this.dialog = lotteryTipDialog;
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LotteryTipDialog.java", LotteryTipCloseClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.LotteryTipDialog$2", "android.view.View", "v", "", "void"), 110);
    }

    /**
     * Close-button body. The close stat is recorded before dismiss, then the presenter is
     * destroyed and onClose runs. Without a callback, nothing more happens.
     */
    static final void onClick_aroundBody0(LotteryTipCloseClickListener lotteryTipDialog, View view, JoinPoint joinPoint) {
        StatRecorder.record(StatConstants.MATRIX_PATH, "tip_dialog_close", 1);
        lotteryTipDialog.dialog.dismiss();
        if (lotteryTipDialog.dialog.mCallback != null) {
            lotteryTipDialog.dialog.mCallback.onClose();
        }
    }

    /**
     * The body is reached only through this closure. The array order must match what
     * LotteryTipCloseClickListener$AjcClosure1.run unpacks.
     */
    public void onClick(View view) {
        // The listener is passed as both the executing object and the target, with the view as the
        // single argument.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b.a().a(new LotteryTipCloseClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
