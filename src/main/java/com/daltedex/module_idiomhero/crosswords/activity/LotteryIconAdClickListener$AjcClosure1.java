/*
 * Carries the icon-ad click state from LotteryIconAdClickListener.onClick. run ignores its args
 * and calls the static click body with the stored listener, view and join point.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the tracer aspect runs in place of the click body; it holds the listener, the clicked
 * view and the join point.
 */
public class LotteryIconAdClickListener$AjcClosure1 extends AroundClosure {
    public LotteryIconAdClickListener$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        // The state indexes must match the array order built in onClick: listener, view, join
        // point.
        LotteryIconAdClickListener.onClick_aroundBody0((LotteryIconAdClickListener) this.state[0], (View) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        // Null since the click body returns nothing.
        return null;
    }
}
