/*
 * Around-closure for the skin-unlock start button. Its run ignores its argument and calls the
 * start listener's click body with the listener, view and join point held in state.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class StartClickListenerAjcClosure extends AroundClosure {
    public StartClickListenerAjcClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts require state to hold exactly listener, view, join point, in that order.
        SkinUnlockStartClickListener.onClick_aroundBody0((SkinUnlockStartClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
