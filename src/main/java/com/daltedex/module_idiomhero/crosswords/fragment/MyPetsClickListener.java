/*
 * Click handler for the pets area of HomeFragment, with two behaviours chosen by the clicked
 * view's tag. onClick builds a join point from the static part made at class load, packs listener,
 * view and join point into an AjcClosure1 and passes it to b.a().a; the closure's run calls
 * onClick_aroundBody0. An untagged view is sped up as a Lottie animation and
 * PetLottieSpeedResetTask sets its speed back later. A tagged view is disabled, PetViewEnableTask
 * re-enables it, and the fragment's mPetsEntryClick runs.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class MyPetsClickListener implements View.OnClickListener
{
    /**
     * Set once by ajc$preClinit from the static block and shared by every instance and every
     * click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final HomeFragment homeFragment;
    
    static {
        // Runs when the class is loaded, before any instance exists, so ajc$tjp_0 is already set
        // when onClick first reads it.
        ajc$preClinit();
    }
    
    private static void ajc$preClinit() {
        final Factory factory = new Factory("HomeFragment.java", MyPetsClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$28", "android.view.View", "v", "", "void"), 998);
    }
    
    MyPetsClickListener(final HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
    
    /**
     * The joinPoint argument is not read; the listener is used only to reach homeFragment.
     */
    static final void onClick_aroundBody0(final MyPetsClickListener listener, final View view, final org.aspectj.lang.JoinPoint joinPoint) {
        // A view with no tag is treated as a plain animation; only a tagged view opens the pets
        // entry.
        if (view.getTag() == null) {
            SoundManager.getSoundManager().playClickEnter();
            // Records a count of 1 for each tap on the untagged view, including taps made while
            // the animation is already fast.
            StatRecorder.record("path_idiomsword_yuanbao", "key_click_my_pets", 1);
            // The cast assumes that an untagged view is always the Lottie animation.
            final LottieAnimationView lottieAnimationView = (LottieAnimationView)view;
            // Doubles playback speed; the task posted below is the only thing in this code that
            // lowers it again.
            lottieAnimationView.setSpeed(2.0f);
            // Speed is restored to 1.0 after 2000 ms; repeated taps post further resets, each one
            // setting the same speed.
            lottieAnimationView.postDelayed(new PetLottieSpeedResetTask(listener, lottieAnimationView), 2000L);
        }
        else {
            // Disabling for 800 ms stops double taps from opening the entry twice; it is
            // re-enabled only if the activity is still alive.
            view.setEnabled(false);
            view.postDelayed(new PetViewEnableTask(listener, view), 800L);
            // Runs after the view is disabled, so the view is already locked while mPetsEntryClick
            // runs.
            listener.homeFragment.mPetsEntryClick();
        }
    }
    
    @Override
    public void onClick(final View view) {
        // the click is routed through the tracking aspect, which runs onClick_aroundBody0
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        // The array order this, view, joinPoint must match the indexes that
        // MyPetsClickListener$AjcClosure1.run casts, or the casts there fail.
        com.cloud.autotrack.tracer.aspect.b.a().a(new MyPetsClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
