package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Close button handler; the click passes through the tracer before the body runs.
 */
class GetCoinDialogCloseListener implements View.OnClickListener {

    /**
     * Built once in the static block and shared by every instance.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    final GetCoinDialog owner;

    static {
        initJoinPoints();
    }

    /**
     * The signature and line number describe the click method to the tracer and do not affect
     * dismissal.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("GetCoinDialog.java", GetCoinDialogCloseListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.GetCoinDialog$1",
                        "android.view.View", "v", "", "void"), 67);
    }

    GetCoinDialogCloseListener(GetCoinDialog owner) {
        this.owner = owner;
    }

    /**
     * Plays the click sound first, then dismisses, which also releases the ad helper.
     */
    static final void onClickBody(GetCoinDialogCloseListener listener, View v, JoinPoint joinPoint) {
        SoundManager.getSoundManager().playClickEnter();
        listener.owner.dismiss();
    }

    @Override
    public void onClick(View v) {
        // the click body runs through the auto-track tracer aspect
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The slot order must match the casts in the closure's run method.
        Object[] state = {this, v, joinPoint};
        tracer.a(new GetCoinDialogCloseListenerClosure(state).linkClosureAndJoinPoint(69648));
    }

}
