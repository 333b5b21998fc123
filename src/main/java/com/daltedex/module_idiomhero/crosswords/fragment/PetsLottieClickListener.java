/*
 * Click handler for another pets view in HomeFragment that opens the same pets entry. onClick
 * builds a join point and passes a PetsLottieClickListener$AjcClosure1 holding listener, view and
 * join point to b.a().a; the closure's run calls onClick_aroundBody0, which only calls
 * mPetsEntryClick.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class PetsLottieClickListener implements View.OnClickListener {
    /**
     * Set once by ajc$preClinit when the class loads and shared by every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final HomeFragment homeFragment;

    static {
        ajc$preClinit();
    }

    PetsLottieClickListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeFragment.java", PetsLottieClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$15", "android.view.View", "v", "", "void"), 544);
    }

    @Override
    public void onClick(View view) {
        // The array built below must keep the order listener, view, join point that the closure's
        // run casts back.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The tracing aspect runs onClick_aroundBody0 through the closure
        tracer.a(new PetsLottieClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Neither view nor joinPoint is read; the result depends only on the fragment.
     */
    static final void onClick_aroundBody0(PetsLottieClickListener listener, View view, JoinPoint joinPoint) {
        // Calls the same handler as the other pets entry listener, but without its 800 ms disable.
        listener.homeFragment.mPetsEntryClick();
    }
}
