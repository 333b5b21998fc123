/*
 * Holds the next-level listener, view and join point in its state array; run passes them to the
 * listener's click body and returns null.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

public class NextLevelClickClosure extends org.aspectj.runtime.internal.AroundClosure {
    public NextLevelClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NextLevelClickListener.onClickAroundBody((NextLevelClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
    return null;
    }
}
