/*
 * Replays a normal click by casting state entries 0, 1 and 2 to the listener, view and join point,
 * then calling NormalClickListener.onClickAround; it returns null.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class NormalClickListenerClosure extends AroundClosure {
    public NormalClickListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        NormalClickListener.onClickAround((NormalClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
