/*
 * Scrolls the lottery page so the activity's mMoreLinearLayout comes into view when the get-more
 * control is tapped. onClick builds a join point and hands the listener, view and join point to
 * LotteryGetMoreClickListener$AjcClosure1, whose run calls onClick_aroundBody0. That body reads
 * the activity's scroll view and layout fields directly, so it must only run after they are set.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.module_idiomhero.utils.DensityUtil;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Scrolls the page to the "more" section.
 */
class LotteryGetMoreClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final LotteryActivity activity;

    static {
        ajc$preClinit();
    }

    /**
     * Join-point descriptor is built once, at class load.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("LotteryActivity.java", LotteryGetMoreClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity$10", "android.view.View", "view", "", "void"), 755);
    }

    LotteryGetMoreClickListener(LotteryActivity lotteryActivity) {
        this.activity = lotteryActivity;
    }

    /**
     * The aspect runs the body through the closure.
     */
    public void onClick(View view2) {
        // Run the click body through the autotrack tracer aspect
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view2);
        com.cloud.autotrack.tracer.aspect.b aspectOf = com.cloud.autotrack.tracer.aspect.b.a();
        aspectOf.a(new LotteryGetMoreClickListener$AjcClosure1(new Object[]{this, view2, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Unlike the show-more listener, this body records no stat. With a section top of 900 px and
     * dp2px(30.0f) giving 90, it scrolls to y 810.
     */
    static final void onClick_aroundBody0(LotteryGetMoreClickListener listener, View view2, JoinPoint joinPoint) {
        // Stops 30 dp above the section's top so it is not flush with the screen edge; the dp
        // value is converted to pixels for the current density.
        listener.activity.mScrollView.scrollTo(0, listener.activity.mMoreLinearLayout.getTop() - DensityUtil.dp2px(30.0f));
    }

}
