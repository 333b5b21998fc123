/*
 * AspectJ around-closure for one back-button click. It holds the listener, view and join point
 * from the constructor's array and, when run, calls PetListBackClickListener.handleClick with
 * them, returning null.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the back button handler once the tracer aspect lets the join point proceed.
 */
public class PetListBackClickListener$AjcClosure1 extends AroundClosure
{
    public PetListBackClickListener$AjcClosure1(final Object[] state) {
        super(state);
    }

    @Override
    public Object run(final Object[] state) {
        // The state array holds the listener, the view and the join point, in the order onClick
        // builds it.
        PetListBackClickListener.handleClick((PetListBackClickListener)this.state[0], (View)this.state[1], (org.aspectj.lang.JoinPoint)this.state[2]);
        return null;
    }
}
