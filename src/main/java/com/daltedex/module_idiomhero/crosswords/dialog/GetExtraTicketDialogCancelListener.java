package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Handler for the delayed cancel button.
 */
class GetExtraTicketDialogCancelListener implements View.OnClickListener {

    private static JoinPoint.StaticPart clickJoinPoint = null;

    final GetExtraTicketDialog owner;

    static {
        initJoinPoints();
    }

    /**
     * Prepares the tracer's description of the click once per class load.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("GetExtraTicketDialog.java", GetExtraTicketDialogCancelListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.GetExtraTicketDialog$1",
                        "android.view.View", "v", "", "void"), 80);
    }

    GetExtraTicketDialogCancelListener(GetExtraTicketDialog owner) {
        this.owner = owner;
    }

    /**
     * Dismisses before recording, so the event is logged only after the dialog and its ad helper
     * are torn down.
     */
    static final void onClickBody(GetExtraTicketDialogCancelListener listener, View v, JoinPoint joinPoint) {
        SoundManager.getSoundManager().playClickEnter();
        listener.owner.dismiss();
        StatRecorder.record("idiomsword_extra_ticket", "CLICK_EXTRA_TICKET_CANCEL", 1);
    }

    @Override
    public void onClick(View v) {
        // the click body runs through the auto-track tracer aspect
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // Slot order must agree with the casts in the closure.
        Object[] state = {this, v, joinPoint};
        tracer.a(new GetExtraTicketDialogCancelListenerClosure(state).linkClosureAndJoinPoint(69648));
    }

}
