/*
 * Handles taps on the free-claim button by packing the listener, the view and a per-tap join point
 * into LotteryFreeClaimClickListener$AjcClosure1, whose run calls onClick_aroundBody0. The body
 * records a click stat. While the button still shows the claim label, it also starts
 * CheckInUtil.checkIn with a LotteryFreeClaimCheckInResult, which later updates the activity. The
 * static join-point descriptor must exist before any click, and the static initializer ensures
 * this.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;
import android.widget.Button;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.utils.CheckInUtil;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Free-claim button: always records the click, but checks in only while the label reads "领取".
 */
class LotteryFreeClaimClickListener implements View.OnClickListener {
    /**
     * Null until the static block runs; every click reads it in onClick.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final LotteryActivity activity;

    static {
        ajc$preClinit();
    }

    /**
     * Join-point descriptor is built once, at class load.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("LotteryActivity.java", LotteryFreeClaimClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity$4", "android.view.View", "view", "", "void"), 431);
    }

    LotteryFreeClaimClickListener(LotteryActivity lotteryActivity) {
        this.activity = lotteryActivity;
    }

    /**
     * The aspect runs the body through the closure.
     */
    public void onClick(View view2) {
        // Run the click body through the autotrack tracer aspect
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view2);
        com.cloud.autotrack.tracer.aspect.b aspectOf = com.cloud.autotrack.tracer.aspect.b.a();
        aspectOf.a(new LotteryFreeClaimClickListener$AjcClosure1(new Object[]{this, view2, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody0(LotteryFreeClaimClickListener lotteryFreeClaimClickListener, View view2, JoinPoint joinPoint) {
        // Recorded before the label check, so taps on an already claimed button still count.
        StatRecorder.record(StatConstants.MATRIX_PATH, "KEY_CLICK_FREE_GET", Integer.valueOf(1));
        // The view is cast to Button, so this listener must only be set on a Button. The label
        // acts as the claimed or unclaimed state.
        if (((Button) view2).getText().equals("领取")) {
            // Nothing here changes the label; only a successful LotteryFreeClaimCheckInResult
            // does, so each tap that still sees the claim label starts a further check-in.
            CheckInUtil.checkIn(new LotteryFreeClaimCheckInResult(lotteryFreeClaimClickListener));
        }
    }

}
