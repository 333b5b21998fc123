package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.a.b.b;
import org.aspectj.lang.a;

/**
 * Tapping the box image starts the same reward video as the play button.
 */
class GetExtraTicketDialogBoxListener implements View.OnClickListener {

    private static a.a_2 clickJoinPoint = null;

    final GetExtraTicketDialog owner;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        b factory = new b("GetExtraTicketDialog.java", GetExtraTicketDialogBoxListener.class);
        clickJoinPoint = factory.a("method-execution",
                factory.a("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.GetExtraTicketDialog$5",
                        "android.view.View", "view", "", "void"), 143);
    }

    GetExtraTicketDialogBoxListener(GetExtraTicketDialog owner) {
        this.owner = owner;
    }

    /**
     * Unlike the play button, this path records no stat event.
     */
    static final void onClickBody(GetExtraTicketDialogBoxListener listener, View view, a joinPoint) {
        SoundManager.getSoundManager().playClickEnter();
        listener.owner.mAdHelper.startRewardAD(listener.owner.mBoxImg, null);
    }

    @Override
    public void onClick(View view) {
        // the click body runs through the auto-track tracer aspect
        a joinPoint = b.a(clickJoinPoint, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // Slot order matches the casts in the closure.
        Object[] state = {this, view, joinPoint};
        tracer.a(new GetExtraTicketDialogBoxListenerClosure(state).linkClosureAndJoinPoint(69648));
    }

}
