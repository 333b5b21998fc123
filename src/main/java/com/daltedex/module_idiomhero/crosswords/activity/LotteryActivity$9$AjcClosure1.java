package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs LotteryActivity$9's click body from its state: listener, view, join point.
 */
public class LotteryActivity$9$AjcClosure1 extends AroundClosure {
    public LotteryActivity$9$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LotteryActivity$9.onClick_aroundBody0((LotteryActivity$9) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
