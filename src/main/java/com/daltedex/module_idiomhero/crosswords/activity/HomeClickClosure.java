/*
 * Holds the home listener, view and join point in its state array; run unpacks them, calls
 * HomeClickListener's click body and returns null.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

public class HomeClickClosure extends org.aspectj.runtime.internal.AroundClosure {
    public HomeClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeClickListener.onClickAroundBody((HomeClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
    return null;
    }
}
