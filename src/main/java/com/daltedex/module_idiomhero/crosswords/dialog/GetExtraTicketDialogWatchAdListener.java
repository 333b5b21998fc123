package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Handler for the play button, which starts the reward video.
 */
class GetExtraTicketDialogWatchAdListener implements View.OnClickListener {

    private static JoinPoint.StaticPart clickJoinPoint = null;

    final GetExtraTicketDialog owner;

    static {
        initJoinPoints();
    }

    /**
     * Builds the join point once when the class loads.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("GetExtraTicketDialog.java", GetExtraTicketDialogWatchAdListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.GetExtraTicketDialog$4",
                        "android.view.View", "v", "", "void"), 135);
    }

    GetExtraTicketDialogWatchAdListener(GetExtraTicketDialog owner) {
        this.owner = owner;
    }

    /**
     * The ad is anchored to the dialog's play button rather than the clicked view, and no network
     * check is made before starting it.
     */
    static final void onClickBody(GetExtraTicketDialogWatchAdListener listener, View v, JoinPoint joinPoint) {
        SoundManager.getSoundManager().playClickEnter();
        listener.owner.mAdHelper.startRewardAD(listener.owner.mPlayButton, null);
        StatRecorder.record("idiomsword_extra_ticket", "CLICK_EXTRA_TICKET_WATCHAD", 1);
    }

    @Override
    public void onClick(View v) {
        // the click body runs through the auto-track tracer aspect
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The closure depends on this slot order.
        Object[] state = {this, v, joinPoint};
        tracer.a(new GetExtraTicketDialogWatchAdListenerClosure(state).linkClosureAndJoinPoint(69648));
    }

}
