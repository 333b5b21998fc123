/*
 * AspectJ around closure for the skin dialog's buy click. It stores the listener, view and join
 * point, and its run calls onClick_aroundBody0 with them.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that lets the tracing aspect run the buy button's click body with the saved listener,
 * view and join point.
 */
public class ChangeSkinBuyClickListener$AjcClosure1 extends AroundClosure {
    public ChangeSkinBuyClickListener$AjcClosure1(Object[] array) {
        super( array );
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChangeSkinBuyClickListener.onClick_aroundBody0( (ChangeSkinBuyClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2] );
        // The click body is void, so run always returns null.
        return null;
    }
}
