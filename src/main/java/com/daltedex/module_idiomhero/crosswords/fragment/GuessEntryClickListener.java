/*
 * Click listener for one of the home screen's guess entries; it sends the tap to
 * HomeFragment.mGuessEntryClick. onClick makes a join point from the static part set up at class
 * load and passes an around closure to the tracer. The closure's run calls onClick_aroundBody0,
 * which ignores the view and the join point.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class GuessEntryClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final HomeFragment homeFragment;

    static {
        ajc$preClinit();
    }

    GuessEntryClickListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeFragment.java", GuessEntryClickListener.class);
        // The signature names HomeFragment$16, which keeps this listener's join point apart from
        // the lottie listener's HomeFragment$17.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$16", "android.view.View", "view", "", "void"), 570);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The tracing aspect runs onClick_aroundBody0 through the closure
        tracer.a(new GuessEntryClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody0(GuessEntryClickListener listener, View view, JoinPoint joinPoint) {
        // Shares its handler with the other guess entry listener; each view has its own traced
        // join point.
        listener.homeFragment.mGuessEntryClick();
    }
}
