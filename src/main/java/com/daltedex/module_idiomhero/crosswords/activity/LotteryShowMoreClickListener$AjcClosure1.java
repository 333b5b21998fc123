/*
 * Holds the state array built in LotteryShowMoreClickListener.onClick; the slot order there must
 * match the casts in run.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs LotteryShowMoreClickListener's click body from its state: listener, view, join point.
 */
public class LotteryShowMoreClickListener$AjcClosure1 extends AroundClosure {
    public LotteryShowMoreClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run's own args are ignored; only the stored state is used.
        Object[] state = this.state;
        LotteryShowMoreClickListener.onClick_aroundBody0((LotteryShowMoreClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
