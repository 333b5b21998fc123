/*
 * Carries the home button listener, view and join point, and calls
 * GuessDoneHomeClickListener.doClick with them when run.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class GuessDoneHomeClickClosure extends AroundClosure {
    public GuessDoneHomeClickClosure(Object[] state) {
        super(state);
    }

    /**
     * args is never read; null is returned because doClick is void.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unpacks the state in the order onClick packed it: listener, view, join point.
        GuessDoneHomeClickListener.doClick((GuessDoneHomeClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
