/*
 * Handles the skin-unlock dialog's close button. onClick packs this, the view and a join point
 * into a CloseClickListenerAjcClosure and passes it to b.a().a. The body, onClick_aroundBody0,
 * records SKIN_UNLOCK_DIALOG_CLOSE_CLICK under idiomsword_skin and plays the click sound. It then
 * either starts the dialog's full-screen ad helper with mCloseIv or, when offline, dismisses the
 * dialog directly.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

/**
 * Closing shows the full-screen video when online; the dialog is then dismissed by that ad's close
 * or failure callback.
 */
class SkinUnlockCloseClickListener implements android.view.View.OnClickListener {
    /**
     * Declared above the static block, so the null initializer runs first and ajc$preClinit then
     * assigns the real value.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("SkinUnlockDialog.java", SkinUnlockCloseClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.SkinUnlockDialog$4", "android.view.View", "view", "", "void"), 123);
    }

    /**
     * Supplies mContext for the network check, mFullScreenAdHelper and mCloseIv, and is dismissed
     * directly when offline.
     */
    final SkinUnlockDialog skinUnlockDialog;

    SkinUnlockCloseClickListener(SkinUnlockDialog skinUnlockDialog) {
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
        com.cloud.autotrack.tracer.aspect.b.a().a(new com.daltedex.module_idiomhero.crosswords.dialog.CloseClickListenerAjcClosure(objects).linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody0(com.daltedex.module_idiomhero.crosswords.dialog.SkinUnlockCloseClickListener closeClickListener, android.view.View view, org.aspectj.lang.JoinPoint joinPoint) {
        // The stat and sound run before the network check, so they happen both online and offline.
        StatRecorder.record("idiomsword_skin", "SKIN_UNLOCK_DIALOG_CLOSE_CLICK", Integer.valueOf(1));
        SoundManager.getSoundManager().playClickEnter();
        // Offline, the ad is skipped and the dialog closes at once, so the user is never stuck
        // behind a video that cannot load.
        if (NetworkUtil.isConnected(closeClickListener.skinUnlockDialog.mContext)) {
            // The online branch passes mCloseIv and a null second argument, and this body does not
            // dismiss the dialog itself.
            closeClickListener.skinUnlockDialog.mFullScreenAdHelper.startShowAD(closeClickListener.skinUnlockDialog.mCloseIv, null);
        } else {
            closeClickListener.skinUnlockDialog.dismiss();
        }
    }
}
