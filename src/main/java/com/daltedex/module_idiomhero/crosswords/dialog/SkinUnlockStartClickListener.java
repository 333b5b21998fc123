/*
 * Handles the skin-unlock dialog's start button. onClick packs this, the view and a join point
 * into a StartClickListenerAjcClosure for b.a().a. The body records SKIN_UNLOCK_DIALOG_START_CLICK
 * under idiomsword_skin, plays the click sound and dismisses the dialog. It then calls
 * mCallback.onStartGame if a callback is set.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.manager.SoundManager;

/**
 * Closes the dialog and hands control back through onStartGame without playing any ad.
 */
class SkinUnlockStartClickListener implements android.view.View.OnClickListener {
    /**
     * Declared above the static block, so the null initializer runs first and ajc$preClinit then
     * assigns the real value.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("SkinUnlockDialog.java", SkinUnlockStartClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.SkinUnlockDialog$3", "android.view.View", "view", "", "void"), 110);
    }

    /**
     * The dialog whose dismiss and mCallback the start body uses.
     */
    final SkinUnlockDialog skinUnlockDialog;

    SkinUnlockStartClickListener(SkinUnlockDialog skinUnlockDialog) {
        this.skinUnlockDialog = skinUnlockDialog;
    }

    /**
     * The real work is in onClick_aroundBody0; this only wraps the call so the tracking aspect
     * sees every click.
     */
    public void onClick(android.view.View view) {
        // Route the click through the autotrack aspect
        Object[] objects = new Object[]{this, view, org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, view)};
        // The array order is listener, view, join point.
        com.cloud.autotrack.tracer.aspect.b.a().a(new com.daltedex.module_idiomhero.crosswords.dialog.StartClickListenerAjcClosure(objects).linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody0(com.daltedex.module_idiomhero.crosswords.dialog.SkinUnlockStartClickListener startClickListener, android.view.View view, org.aspectj.lang.JoinPoint joinPoint) {
        // Unlike the close button, this path never checks the network or starts an ad helper.
        StatRecorder.record("idiomsword_skin", "SKIN_UNLOCK_DIALOG_START_CLICK", Integer.valueOf(1));
        SoundManager.getSoundManager().playClickEnter();
        // Dismiss before the callback so the ad helpers are torn down before the game starts.
        startClickListener.skinUnlockDialog.dismiss();
        // Without a callback the dialog still closes and nothing else happens.
        if (startClickListener.skinUnlockDialog.mCallback != null) {
            startClickListener.skinUnlockDialog.mCallback.onStartGame();
        }
    }
}
