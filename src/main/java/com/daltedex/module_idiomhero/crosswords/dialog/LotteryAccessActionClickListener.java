/*
 * Handles the lottery access dialog's action button. onClick builds a join point from the static
 * part made at class load and passes a closure over this, the view and the join point to the
 * tracer object. The closure runs onClick_aroundBody0, which records the click, records the source
 * when there is one, starts LotteryActivity from the dialog's context and dismisses the dialog.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.content.Intent;
import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Action-button listener that opens LotteryActivity; its body lives in onClick_aroundBody0 so the
 * tracer can wrap it.
 */
class LotteryAccessActionClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Supplies the context, mRecordValue and dismiss; one dialog per listener.
     */
    final LotteryAccessDialog lotteryAccessDialog;

    static {
        ajc$preClinit();
    }

    LotteryAccessActionClickListener(LotteryAccessDialog lotteryAccessDialog) {
        this.lotteryAccessDialog = lotteryAccessDialog;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LotteryAccessDialog.java", LotteryAccessActionClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.LotteryAccessDialog$2", "android.view.View", "v", "", "void"), 83);
    }

    // The click is routed through the tracer aspect, which runs onClick_aroundBody0.
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = new Object[]{this, view, joinPoint};
        tracer.a(new LotteryAccessActionClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Records the click, plus "lottery_click_fromN" when mRecordValue N is positive.
     */
    static final void onClick_aroundBody0(LotteryAccessActionClickListener listener, View view, JoinPoint joinPoint) {
        StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_access_dialog_click", Integer.valueOf(1));
        if (listener.lotteryAccessDialog.mRecordValue > 0) {
            // The value is joined onto the format string itself and no arguments are passed, so
            // mRecordValue 2 records the event value "lottery_click_from2".
            StatRecorder.record(StatConstants.MATRIX_PATH, "event", String.format("lottery_click_from" + listener.lotteryAccessDialog.mRecordValue, new Object[0]));
        }
        // The activity is started from the dialog's context before dismissing.
        Intent intent = new Intent(listener.lotteryAccessDialog.getContext(), LotteryActivity.class);
        listener.lotteryAccessDialog.getContext().startActivity(intent);
        // Dismiss comes after the launch, so the dialog closes as the lottery screen opens.
        listener.lotteryAccessDialog.dismiss();
    }
}
