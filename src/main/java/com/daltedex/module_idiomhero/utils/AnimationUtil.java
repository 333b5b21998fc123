/*
 * Builds and starts the game's view animations: endless pulses and spins, one-off scale-ins with
 * overshoot, a shake and a back-and-forth scroll. The init methods return an animation for the
 * caller to start, while the start methods run one on the given view at once.
 */
package com.daltedex.module_idiomhero.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The game's view animations.
 */
public class AnimationUtil {

    /**
     * An endless breathing pulse around the view's centre.
     */
    public static ScaleAnimation initScaleAnim() {
        // Grows to 110% and, in reverse mode, shrinks back again, so one full breath takes 1200
        // ms.
        ScaleAnimation anim = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(600);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        return anim;
    }

    public static ScaleAnimation initScaleAnimForStarCount() {
        // Swings between 80% and 120% of the view's size, a full cycle every 800 ms.
        ScaleAnimation anim = new ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(400);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        return anim;
    }

    public static void startRotateView(ImageView view) {
        RotateAnimation anim = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One turn a second at constant speed, running until the view's animation is cleared.
        anim.setDuration(1000);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        view.startAnimation(anim);
    }

    public static void startSuccessScale(ImageView view) {
        scaleIn(view, 2f, 500);
    }

    /**
     * Moves the view to the absolute position (x, y) of its parent.
     */
    public static void startTranslate(ImageView view, float x, float y) {
        view.animate().x(x).y(y).setDuration(1000).start();
    }

    public static void startScaleForCombo(ImageView view) {
        scaleIn(view, 0.3f, 300);
    }

    public static void excShakeLotteryIcon(ImageView view, Activity activity) {
        // Skips the shake when the activity is finishing or destroyed.
        if (!ContextUtil.activityIsAlive(activity)) {
            return;
        }
        // Tilts left 15 degrees, right 15, left 10, right 10 and back to level over 800 ms.
        ObjectAnimator shake = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, -15f, 15f, -10f, 10f, 0f);
        shake.setDuration(800);
        shake.start();
    }

    /**
     * Scrolls the row of pets across the screen and back, endlessly.
     */
    public static void startPetsTranslate(LinearLayout container, int petCount, int screenWidth) {
        // Each pet takes a third of the screen and only the overflow is scrolled: 5 pets on a 1080
        // px screen give 1800 - 1080 = 720 px, while three or fewer give 0 and no animation.
        float distance = Math.max(0, screenWidth / 3f * petCount - screenWidth);
        if (distance == 0) {
            return;
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(container, View.TRANSLATION_X, 0f, -distance);
        // 4 s per pet for each leg, so five pets take 20 s each way.
        anim.setDuration(4000L * petCount);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.start();
    }

    public static void startIdiomScale(View view) {
        scaleIn(view, 0.5f, 300);
    }

    public static void startScaleForHero(View view) {
        scaleIn(view, 0.6f, 500);
    }

    private static void scaleIn(View view, float from, long duration) {
        // The start scale is set before animating, so the view jumps to it first; the overshoot
        // then carries it slightly past 1 before it settles.
        view.setScaleX(from);
        view.setScaleY(from);
        view.animate().scaleX(1f).scaleY(1f).setDuration(duration)
                .setInterpolator(new OvershootInterpolator()).start();
    }
}
