/*
 * Second click handler in HomeFragment for the wulin entry. onClick builds a join point from the
 * static part made at class load and passes a WulinLottieClickListener$AjcClosure1 holding
 * listener, view and join point to b.a().a; the closure's run calls onClick_aroundBody0, which
 * calls only mWulinEntryClick and reads neither the view nor the join point.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class WulinLottieClickListener implements View.OnClickListener
{
    /**
     * Built once when the class loads and shared by every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final HomeFragment homeFragment;
    
    static {
        ajc$preClinit();
    }
    
    private static void ajc$preClinit() {
        final Factory factory = new Factory("HomeFragment.java", WulinLottieClickListener.class);
        // Describes onClick with one View parameter and a void result, carried by every join point
        // this listener makes.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$8", "android.view.View", "view", "", "void"), 396);
    }
    
    WulinLottieClickListener(final HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
    
    static final void onClick_aroundBody0(final WulinLottieClickListener listener, final View view, final org.aspectj.lang.JoinPoint joinPoint) {
        // Does the same work as the handler in WulinEntryClickListener, so two views open the same
        // entry.
        listener.homeFragment.mWulinEntryClick();
    }
    
    @Override
    public void onClick(final View view) {
        // the click is routed through the tracking aspect, which runs onClick_aroundBody0
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        // The array order must match the indexes WulinLottieClickListener$AjcClosure1.run casts.
        com.cloud.autotrack.tracer.aspect.b.a().a(new WulinLottieClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
