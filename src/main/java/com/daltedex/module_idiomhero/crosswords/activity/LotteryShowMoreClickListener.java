/*
 * Handles taps on the show-more control. onClick wraps the listener, the view and a fresh join
 * point in LotteryShowMoreClickListener$AjcClosure1, and its run calls onClick_aroundBody0. That
 * body records a stat and then scrolls the activity's mScrollView to its mMoreLinearLayout. The
 * static descriptor in ajc$tjp_0 is filled once when the class loads, before any click can read
 * it.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.utils.DensityUtil;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Show-more listener: records the click, then scrolls the page to the more section.
 */
class LotteryShowMoreClickListener implements View.OnClickListener {
    // join point of onClick, handed to the click tracer aspect
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Owner of the scroll view and the more section that the body reads.
     */
    final LotteryActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("LotteryActivity.java", LotteryShowMoreClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity$9",
                "android.view.View", "view", "", "void"), 746);
    }

    LotteryShowMoreClickListener(LotteryActivity activity) {
        this.activity = activity;
    }

    /**
     * Scrolls so the more section's top sits 30 dp below the scroll view's top edge, with x kept
     * at 0. If its top is 1200 and dp2px(30.0f) gives 90, the scroll y is 1110.
     */
    static final void onClick_aroundBody0(LotteryShowMoreClickListener listener, View view, JoinPoint joinPoint) {
        // The stat is recorded before scrolling, so it counts each tap even when the page already
        // sits at that spot.
        StatRecorder.record(StatConstants.MATRIX_PATH, "key_show_more_click", Integer.valueOf(1));
        listener.activity.mScrollView.scrollTo(0, listener.activity.mMoreLinearLayout.getTop() - DensityUtil.dp2px(30.0f));
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The order must stay listener, view, join point to match the casts in the closure's run.
        Object[] args = {this, view, joinPoint};
        tracer.a(new LotteryShowMoreClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}
