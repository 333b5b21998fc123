// Stand-in for the host commercial library's Lottie helper (maker's library, not served).
package com.daltedex.dialer.commercial.util;

import com.airbnb.lottie.LottieAnimationView;

public class LottieAnimUtils {

    /** Plays dir/data.json with its images from dir/images/, looping or once. */
    public static void startLottieAnim(LottieAnimationView view, String dir, boolean loop) {
        view.setImageAssetsFolder(dir + "/images/");
        view.setAnimation(dir + "/data.json");
        view.loop(loop);
        view.playAnimation();
    }
}
