/*
 * Click handler in HomeFragment that opens the wulin entry. onClick builds a join point from the
 * static part made at class load, packs listener, view and join point into a
 * WulinEntryClickListener$AjcClosure1 and passes it to b.a().a; the closure's run calls
 * onClick_aroundBody0, which only calls the fragment's mWulinEntryClick.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class WulinEntryClickListener implements View.OnClickListener
{
    /**
     * Built once when the class loads and shared by every instance and click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final HomeFragment homeFragment;
    
    static {
        ajc$preClinit();
    }
    
    private static void ajc$preClinit() {
        final Factory factory = new Factory("HomeFragment.java", WulinEntryClickListener.class);
        // Describes onClick with one View parameter and a void result; every join point this
        // listener makes carries this description.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$7", "android.view.View", "v", "", "void"), 390);
    }
    
    WulinEntryClickListener(final HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
    
    static final void onClick_aroundBody0(final WulinEntryClickListener listener, final View view, final org.aspectj.lang.JoinPoint joinPoint) {
        // Does the same work as the handler in WulinLottieClickListener; both views lead to this
        // one entry.
        listener.homeFragment.mWulinEntryClick();
    }
    
    @Override
    public void onClick(final View view) {
        // the click is routed through the tracking aspect, which runs onClick_aroundBody0
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        // The array order must match the indexes WulinEntryClickListener$AjcClosure1.run casts.
        com.cloud.autotrack.tracer.aspect.b.a().a(new WulinEntryClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
