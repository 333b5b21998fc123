package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Tapping the box image starts the same reward video as the play button.
 */
class GetExtraTicketDialogBoxListener implements View.OnClickListener {

    private static JoinPoint.StaticPart clickJoinPoint = null;

    final GetExtraTicketDialog owner;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("GetExtraTicketDialog.java", GetExtraTicketDialogBoxListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.GetExtraTicketDialog$5",
                        "android.view.View", "view", "", "void"), 143);
    }

    GetExtraTicketDialogBoxListener(GetExtraTicketDialog owner) {
        this.owner = owner;
    }

    /**
     * Unlike the play button, this path records no stat event.
     */
    static final void onClickBody(GetExtraTicketDialogBoxListener listener, View view, JoinPoint joinPoint) {
        SoundManager.getSoundManager().playClickEnter();
        listener.owner.mAdHelper.startRewardAD(listener.owner.mBoxImg, null);
    }

    @Override
    public void onClick(View view) {
        // the click body runs through the auto-track tracer aspect
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // Slot order matches the casts in the closure.
        Object[] state = {this, view, joinPoint};
        tracer.a(new GetExtraTicketDialogBoxListenerClosure(state).linkClosureAndJoinPoint(69648));
    }

}
