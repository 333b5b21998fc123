/*
 * AspectJ around closure for the home settings button. Its run hands the stored listener, view and
 * join point to HomeSettingsClickListener.onClick_aroundBody0.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class HomeSettingsClickListener$AjcClosure1 extends AroundClosure {
    public HomeSettingsClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unpacks the state array in the order onClick packed it: listener, clicked view, join
        // point; reordering either side breaks the casts.
        HomeSettingsClickListener.onClick_aroundBody0((HomeSettingsClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        // The body is void, so run always returns null.
        return null;
    }
}
