/*
 * Holds the listener, clicked view and join point in its state array; run unpacks them, calls
 * AdClickListener's click body and returns null.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

public class AdClickClosure extends org.aspectj.runtime.internal.AroundClosure {
    public AdClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AdClickListener.onClickAroundBody((AdClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
    return null;
    }
}
