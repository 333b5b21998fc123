/*
 * Maps progress t to sin(πt), which is 0 at the start and end and 1 halfway, so an animated value
 * swells and returns to where it began.
 */
package com.daltedex.module_idiomhero.crosswords.view.lottery;

import android.animation.TimeInterpolator;

/**
 * A breathing ease: rises and falls once over the animation.
 */
public class BraetheInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        return (float) Math.sin(Math.PI * input);
    }
}
