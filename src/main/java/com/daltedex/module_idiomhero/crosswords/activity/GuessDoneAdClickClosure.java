/*
 * Carries the ad click listener, view and join point, and calls GuessDoneAdClickListener.doClick
 * with them when run.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class GuessDoneAdClickClosure extends AroundClosure {
    public GuessDoneAdClickClosure(Object[] state) {
        super(state);
    }

    /**
     * args is never read, and null is returned because doClick is void.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unpacks the state in the order GuessDoneAdClickListener.onClick packed it: listener, view, join
        // point.
        GuessDoneAdClickListener.doClick((GuessDoneAdClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
