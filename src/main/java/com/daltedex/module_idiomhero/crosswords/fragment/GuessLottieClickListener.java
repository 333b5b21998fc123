/*
 * Click listener for the guess entry's lottie view; it forwards to the same
 * HomeFragment.mGuessEntryClick as GuessEntryClickListener. onClick builds a join point from the
 * static part made at class load and hands an around closure to the tracer. The closure's run
 * invokes onClick_aroundBody0.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class GuessLottieClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final HomeFragment homeFragment;

    static {
        ajc$preClinit();
    }

    GuessLottieClickListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeFragment.java", GuessLottieClickListener.class);
        // Declared under HomeFragment$17, so tracing can tell this view's clicks apart from the
        // guess entry listener's HomeFragment$16.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$17", "android.view.View", "view", "", "void"), 576);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The tracing aspect runs onClick_aroundBody0 through the closure
        tracer.a(new GuessLottieClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody0(GuessLottieClickListener listener, View view, JoinPoint joinPoint) {
        // Same handler as the other guess entry listener, traced under its own join point.
        listener.homeFragment.mGuessEntryClick();
    }
}
