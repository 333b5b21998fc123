/*
 * Click handler for the fragment's mPetsEntry view. onClick wraps the click in a join point and a
 * PetsEntryClickListener$AjcClosure1 that is passed to b.a().a; the closure's run calls
 * onClick_aroundBody0. That body disables mPetsEntry, schedules PetsEntryEnableTask 800 ms later
 * and then calls mPetsEntryClick.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class PetsEntryClickListener implements View.OnClickListener {
    /**
     * Built once by ajc$preClinit in the static block and reused for every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final HomeFragment homeFragment;

    static {
        ajc$preClinit();
    }

    PetsEntryClickListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeFragment.java", PetsEntryClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$14", "android.view.View", "v", "", "void"), 527);
    }

    @Override
    public void onClick(View view) {
        // The join point records this listener as both this and target, with the clicked view as
        // its only argument.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The tracing aspect runs onClick_aroundBody0 through the closure
        tracer.a(new PetsEntryClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Acts on homeFragment.mPetsEntry, not on the view argument, so the debounce applies to that
     * field whichever view the listener is attached to.
     */
    static final void onClick_aroundBody0(PetsEntryClickListener listener, View view, JoinPoint joinPoint) {
        // Debounce: the pets entry stays disabled for 800 ms so a double tap cannot open it twice.
        listener.homeFragment.mPetsEntry.setEnabled(false);
        listener.homeFragment.mPetsEntry.postDelayed(new PetsEntryEnableTask(listener), 800);
        // Disabling comes before the click handler, so the entry is already locked while the
        // handler runs.
        listener.homeFragment.mPetsEntryClick();
    }
}
