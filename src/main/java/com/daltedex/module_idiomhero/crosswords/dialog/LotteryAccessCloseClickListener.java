/*
 * Handles the lottery access dialog's close button. onClick wraps this, the view and a join point
 * in a closure for the tracer object, and the closure calls onClick_aroundBody0. That method
 * records the close, then the source event when mRecordValue is positive, then dismisses the
 * dialog. Unlike the action button, it starts no activity.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Close-button listener; its body lives in onClick_aroundBody0 so the tracer can wrap it.
 */
class LotteryAccessCloseClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * The dialog this button closes; its mRecordValue decides whether the source event is
     * recorded.
     */
    final LotteryAccessDialog lotteryAccessDialog;

    static {
        ajc$preClinit();
    }

    LotteryAccessCloseClickListener(LotteryAccessDialog lotteryAccessDialog) {
        this.lotteryAccessDialog = lotteryAccessDialog;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LotteryAccessDialog.java", LotteryAccessCloseClickListener.class);
        // The join point describes onClick(View) of this class, built once per class load.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.LotteryAccessDialog$1", "android.view.View", "v", "", "void"), 72);
    }

    // The click is routed through the tracer aspect, which runs onClick_aroundBody0.
    @Override
    public void onClick(View view) {
        // A new join point is made per click, while the static part is shared by all instances.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = new Object[]{this, view, joinPoint};
        tracer.a(new LotteryAccessCloseClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Records the close, then a source-tagged event only when mRecordValue is positive, e.g. 3
     * gives "lottery_close_from3".
     */
    static final void onClick_aroundBody0(LotteryAccessCloseClickListener listener, View view, JoinPoint joinPoint) {
        StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_access_dialog_close", Integer.valueOf(1));
        // Zero or a negative value skips the source event, so only the close count is recorded.
        if (listener.lotteryAccessDialog.mRecordValue > 0) {
            StatRecorder.record(StatConstants.MATRIX_PATH, "event", String.format("lottery_close_from" + listener.lotteryAccessDialog.mRecordValue, new Object[0]));
        }
        // Dismiss comes last so both records are made before the dialog goes away.
        listener.lotteryAccessDialog.dismiss();
    }
}
