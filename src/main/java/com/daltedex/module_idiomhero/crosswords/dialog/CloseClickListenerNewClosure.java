/*
 * Replays a close click. State holds the listener, the view and the join point in the order
 * CloseClickListenerNew.onClick builds them, and the result is always null.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class CloseClickListenerNewClosure extends AroundClosure {
    public CloseClickListenerNewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        CloseClickListenerNew.onClickAround((CloseClickListenerNew) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
