/*
 * Around-closure that keeps listener, view and join point in its state array and, when run, passes
 * them in that order to WordClickListener.onClick_aroundBody0, ignoring run's own args and
 * returning null.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class WordClickListenerAjcClosure1 extends AroundClosure {
    public WordClickListenerAjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objArr2 = this.state;
        WordClickListener.onClick_aroundBody0((WordClickListener) objArr2[0], (View) objArr2[1], (org.aspectj.lang.JoinPoint) objArr2[2]);
        return null;
    }
}
