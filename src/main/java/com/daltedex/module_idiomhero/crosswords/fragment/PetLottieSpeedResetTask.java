/*
 * Runnable posted on a Lottie view by MyPetsClickListener; when it runs it sets that animation's
 * speed to 1.0, with no check on whether the activity is alive.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import com.airbnb.lottie.LottieAnimationView;

class PetLottieSpeedResetTask implements Runnable
{
    /**
     * Stored but never read by run; only the animation view is used.
     */
    final MyPetsClickListener listener;
    final LottieAnimationView lottieAnimationView;
    
    PetLottieSpeedResetTask(final MyPetsClickListener listener, final LottieAnimationView lottieAnimationView) {
        this.listener = listener;
        this.lottieAnimationView = lottieAnimationView;
    }
    
    @Override
    public void run() {
        // Puts the animation back to normal speed once the two second doubled-speed burst set in
        // the click handler is over.
        this.lottieAnimationView.setSpeed(1.0f);
    }
}
