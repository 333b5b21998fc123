/*
 * Reports a click on the success dialog's ad area to that dialog's ad presenter, along with the ad
 * it was created for. renderAd makes one instance per rendered ad, binding the dialog and that ad.
 * onClick wraps itself, the view and a join point in a closure, which calls the static body. The
 * body reaches into the dialog's package-visible streamPresenter and mAdView fields.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.ads.platform.AD;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class LotteryRedPacketSuccessAdClickListener implements View.OnClickListener {
    final LotteryRedPacketSuccessDialog dialog;
    final AD ad;
    LotteryRedPacketSuccessAdClickListener(final LotteryRedPacketSuccessDialog dialog, AD ad) {
        this.dialog = dialog;
        this.ad = ad;
    }
    @Override
    public void onClick(View v) {
        // the click body runs through the autotrack tracer aspect
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        tracer.a(new LotteryRedPacketSuccessAdClickListenerClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Built once in the static initializer from a method signature that names the success dialog,
     * and shared by every instance.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LotteryRedPacketSuccessDialog.java",
                LotteryRedPacketSuccessAdClickListener.class);
        ajc$tjp_0 = factory
                .makeSJP(
                        "method-execution",
                        factory.makeMethodSig(
                                "1",
                                "onClick",
                                "com.daltedex.module_idiomhero.crosswords.dialog.LotteryRedPacketSuccessDialog$1$2",
                                "android.view.View", "v", "", "void"), 125);
    }

    /**
     * Passes the dialog's mAdView rather than the clicked view, so the presenter gets the same
     * container that was given to showNativeAd.
     */
    static final void onClick_aroundBody0(LotteryRedPacketSuccessAdClickListener adClickListener, View v, JoinPoint joinPoint) {
        if (adClickListener.dialog.streamPresenter != null) {
            adClickListener.dialog.streamPresenter.onNativeClicked(adClickListener.dialog.mAdView, adClickListener.ad);
        }
    }
}
