/*
 * Carries the fragment, the clicked view and the join point for the tracing aspect; run unpacks
 * the three state slots in that order, passes them to ChangeSkinDialogFragment.onClick_aroundBody0
 * and returns null.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class ChangeSkinDialogFragment$AjcClosure1 extends AroundClosure {
    public ChangeSkinDialogFragment$AjcClosure1(Object[] array) {
        super( array );
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChangeSkinDialogFragment.onClick_aroundBody0( (ChangeSkinDialogFragment) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2] );
        return null;
    }
}
