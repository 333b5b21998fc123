/*
 * Holds the state array from LotteryWulinClickListener.onClick, whose slot order must match the
 * casts in run; run ignores its own args.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs LotteryWulinClickListener's click body from its state: listener, view, join point.
 */
public class LotteryWulinClickListener$AjcClosure1 extends AroundClosure {
    public LotteryWulinClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LotteryWulinClickListener.onClick_aroundBody0((LotteryWulinClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        // Null, as the body returns nothing.
        return null;
    }
}
