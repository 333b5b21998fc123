/*
 * Opens the lottery screen from the home lottery entry. onClick builds a join point from the
 * static part prepared at class load and passes an around closure to the tracer. The closure's run
 * calls onClick_aroundBody0, which records the click stat and starts the lottery activity from
 * homeFragment's activity.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.utils.IntentUtils;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class HomeLotteryEntryClickListener implements View.OnClickListener
{
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final HomeFragment homeFragment;
    
    static {
        // Sets ajc$tjp_0 at class load; every onClick reuses that one static part when making its
        // join point.
        ajc$preClinit();
    }
    
    private static void ajc$preClinit() {
        final Factory factory = new Factory("HomeFragment.java", HomeLotteryEntryClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$6", "android.view.View", "view", "", "void"), 379);
    }
    
    HomeLotteryEntryClickListener(final HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
    
    static final void onClick_aroundBody0(final HomeLotteryEntryClickListener listener, final View view, final org.aspectj.lang.JoinPoint joinPoint) {
        // The click is recorded before navigating, so it is counted even if the launch fails.
        StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_home_access_click", 1);
        // The view and join point are unused; only homeFragment's current activity is needed to
        // navigate.
        IntentUtils.gotoLotteryActivity(listener.homeFragment.getActivity());
    }
    
    @Override
    public void onClick(final View view) {
        // the click is routed through the tracking aspect, which runs onClick_aroundBody0
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b.a().a(new HomeLotteryEntryClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
