package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class HomeFragment$10$AjcClosure1 extends AroundClosure {
    public HomeFragment$10$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unpacks the state array in the order onClick packed it: listener, clicked view, join
        // point; reordering either side breaks the casts.
        HomeFragment$10.onClick_aroundBody0((HomeFragment$10) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
