// Stand-in for the host base library's animation helpers (maker's library, not served).
package com.daltedex.dialer.base.ui;

import android.view.animation.Animation;

public class AnimationUtil {

    /** An AnimationListener whose callbacks do nothing, for subclasses to override what they need. */
    public static class SimpleAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
