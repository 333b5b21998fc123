/*
 * Handles taps on the ticket area. onClick builds a join point, wraps the tap in a
 * TicketClickClosure and passes it to b.a().a in the com.cloud.autotrack.tracer.aspect package.
 * onClickAroundBody, called by the closure's run, stops the gain animation and opens the add-hp
 * dialog. A closed video on that dialog adds hp through TicketAddHpCallback.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.module_idiomhero.crosswords.dialog.AddHpDialog;
import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class TicketClickListener implements View.OnClickListener {

    final GameDoneActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints(){
        Factory popCuttingFactory = new Factory("GameDoneActivity.java", TicketClickListener.class);
        joinPointInfo = popCuttingFactory.makeSJP("method-execution",
                popCuttingFactory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.GameDoneActivity$6", "android.view.View", "view", "", "void"), 380);
    }

    TicketClickListener(GameDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        org.aspectj.lang.JoinPoint joinPoint =
                Factory.makeJP(joinPointInfo, this, this, view);
        com.cloud.autotrack.tracer.aspect.b.a().a(new TicketClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClickAroundBody(TicketClickListener listener, View view, org.aspectj.lang.JoinPoint joinPoint) {
        SoundManager.getSoundManager().playClickEnter();
        // mGainScaleAnim only exists after setupTicketData has seen hp at zero or below, so it may
        // be null.
        if (listener.activity.mGainScaleAnim != null)
            listener.activity.mGainScaleAnim.cancel();
        // The dialog is built from whatever model the last successful hp query stored in
        // currentUserHp.
        AddHpDialog addHpDialog = new AddHpDialog(listener.activity, listener.activity.currentUserHp);
        addHpDialog.setCallback(new TicketAddHpCallback(listener));
        addHpDialog.show();
    }

    private static JoinPoint.StaticPart joinPointInfo;
}
