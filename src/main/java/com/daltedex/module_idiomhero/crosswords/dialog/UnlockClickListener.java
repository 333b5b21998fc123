/*
 * Handles taps on the skin-unlock dialog's unlock image by routing them through an AspectJ
 * around-closure that finally runs onClick_aroundBody0. onClick packs the listener, view and a
 * join point into an array, and UnlockClickListenerAjcClosure unpacks it. The body then logs a
 * stat, plays a click sound, and starts the reward video or shows the network-error dialog.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

class UnlockClickListener implements android.view.View.OnClickListener {
    /**
     * Built once when the class loads and reused for every click's join point.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("SkinUnlockDialog.java", UnlockClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.SkinUnlockDialog$2", "android.view.View", "v", "", "void"), 95);
    }

    final SkinUnlockDialog skinUnlockDialog;

    UnlockClickListener(SkinUnlockDialog skinUnlockDialog) {
        this.skinUnlockDialog = skinUnlockDialog;
    }

    public void onClick(android.view.View view) {
        // Route the click through the autotrack aspect
        Object[] objects = new Object[]{this, view, org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, view)};
        // The array order of listener, view, join point must match the casts in
        // UnlockClickListenerAjcClosure.run.
        com.cloud.autotrack.tracer.aspect.b.a().a(new com.daltedex.module_idiomhero.crosswords.dialog.UnlockClickListenerAjcClosure(objects).linkClosureAndJoinPoint(69648));
    }

    /**
     * The stat and the sound happen even when offline; only starting the ad depends on
     * connectivity.
     */
    static final void onClick_aroundBody0(com.daltedex.module_idiomhero.crosswords.dialog.UnlockClickListener unlockClickListener, android.view.View view, org.aspectj.lang.JoinPoint joinPoint) {
        StatRecorder.record("idiomsword_skin", "SKIN_UNLOCK_DIALOG_VIDEO_CLICK", Integer.valueOf(1));
        SoundManager.getSoundManager().playClickEnter();
        if (NetworkUtil.isConnected(unlockClickListener.skinUnlockDialog.mContext)) {
            unlockClickListener.skinUnlockDialog.mAdHelper.startRewardAD(unlockClickListener.skinUnlockDialog.mUnlockIv, null);
        } else {
            unlockClickListener.skinUnlockDialog.showNetErrorDialog(unlockClickListener.skinUnlockDialog.mUnlockIv);
        }
    }
}
