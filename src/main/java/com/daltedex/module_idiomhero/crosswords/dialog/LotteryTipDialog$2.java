package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;

import org.aspectj.a.b.b;
import org.aspectj.lang.a;

// Aspect: LotteryTipDialog.java
class LotteryTipDialog$2 implements View.OnClickListener {
    private static a.a_2 ajc$tjp_0 = null;

    final LotteryTipDialog dialog;

    LotteryTipDialog$2(LotteryTipDialog lotteryTipDialog) {
        this.dialog = lotteryTipDialog;
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        b factory = new b("LotteryTipDialog.java", LotteryTipDialog$2.class);
        ajc$tjp_0 = factory.a("method-execution", factory.a("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.LotteryTipDialog$2", "android.view.View", "v", "", "void"), 110);
    }

    /**
     * Close-button body. The close stat is recorded before dismiss, then the presenter is
     * destroyed and onClose runs. Without a callback, nothing more happens.
     */
    static final void onClick_aroundBody0(LotteryTipDialog$2 lotteryTipDialog, View view, a joinPoint) {
        StatRecorder.record(StatConstants.MATRIX_PATH, "tip_dialog_close", 1);
        lotteryTipDialog.dialog.dismiss();
        if (lotteryTipDialog.dialog.mCallback != null) {
            lotteryTipDialog.dialog.mCallback.onClose();
        }
    }

    /**
     * The body is reached only through this closure. The array order must match what
     * LotteryTipDialog$2$AjcClosure1.run unpacks.
     */
    public void onClick(View view) {
        a joinPoint = b.a(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b.a().a(new LotteryTipDialog$2$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
