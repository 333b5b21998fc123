package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.ads.platform.AD;

import org.aspectj.a.b.b;
import org.aspectj.lang.a;

/**
 * Click listener for the native ad container. It reports the click to the dialog's presenter
 * through the tracer.
 */
class LotteryRedPacketSuccessAdClickListener implements View.OnClickListener {
    final LotteryRedPacketSuccessDialog dialog;
    final AD ad;
    /**
     * Holds the dialog, so it reads the presenter at click time instead of copying it here.
     */
    LotteryRedPacketSuccessAdClickListener(final LotteryRedPacketSuccessDialog dialog, AD ad) {
        this.dialog = dialog;
        this.ad = ad;
    }
    @Override
    public void onClick(View v) {
        // the click body runs through the autotrack tracer aspect
        a joinPoint = b.a(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        tracer.a(new LotteryRedPacketSuccessAdClickListenerClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static a.a_2 ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // The join point still names the dialog's source file and its anonymous listener class,
        // which is the signature the tracer expects.
        b factory = new b("LotteryRedPacketSuccessDialog.java",
                LotteryRedPacketSuccessAdClickListener.class);
        ajc$tjp_0 = factory
                .a(
                        "method-execution",
                        factory.a(
                                "1",
                                "onClick",
                                "com.daltedex.module_idiomhero.crosswords.dialog.LotteryRedPacketSuccessDialog$1$2",
                                "android.view.View", "v", "", "void"), 125);
    }

    static final void onClick_aroundBody0(LotteryRedPacketSuccessAdClickListener adClickListener, View v, a joinPoint) {
        // The presenter is read at click time, so each click uses whatever the dialog currently
        // holds.
        if (adClickListener.dialog.streamPresenter != null) {
            adClickListener.dialog.streamPresenter.onNativeClicked(adClickListener.dialog.mAdView, adClickListener.ad);
        }
    }
}
