/*
 * Forwards a back-button click to LotteryExchangeBackClickListener.onClick_aroundBody0 using the
 * state array given at construction.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs LotteryExchangeBackClickListener's click body from its state: listener, view, join point.
 */
public class LotteryExchangeBackClickListener$AjcClosure1 extends AroundClosure {
    public LotteryExchangeBackClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads only the stored state; the args passed to run are ignored, and run always returns
        // null.
        Object[] state = this.state;
        LotteryExchangeBackClickListener.onClick_aroundBody0((LotteryExchangeBackClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
