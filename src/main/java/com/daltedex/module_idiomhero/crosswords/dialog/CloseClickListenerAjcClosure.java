/*
 * Around-closure for the skin-unlock close button. Its run ignores its argument and calls the
 * close listener's click body with the listener, view and join point held in state.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class CloseClickListenerAjcClosure extends AroundClosure {
    public CloseClickListenerAjcClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts require state to hold exactly listener, view, join point, in that order.
        SkinUnlockCloseClickListener.onClick_aroundBody0((SkinUnlockCloseClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
