package com.daltedex.module_idiomhero.crosswords.fragment;

import com.airbnb.lottie.LottieAnimationView;

class PetLottieSpeedResetTask implements Runnable
{
    final /* synthetic */ MyPetsClickListener this$0;
    final /* synthetic */ LottieAnimationView val$lottieAnimationView;
    
    PetLottieSpeedResetTask(final MyPetsClickListener this$0, final LottieAnimationView val$lottieAnimationView) {
        this.this$0 = this$0;
        this.val$lottieAnimationView = val$lottieAnimationView;
    }
    
    @Override
    public void run() {
        // Puts the animation back to normal speed once the two second doubled-speed burst set in
        // the click handler is over.
        this.val$lottieAnimationView.setSpeed(1.0f);
    }
}
