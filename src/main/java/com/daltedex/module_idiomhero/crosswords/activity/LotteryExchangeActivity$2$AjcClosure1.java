package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs LotteryExchangeActivity$2's click body from its state: listener, view, join point.
 */
public class LotteryExchangeActivity$2$AjcClosure1 extends AroundClosure {
    public LotteryExchangeActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LotteryExchangeActivity$2.onClick_aroundBody0((LotteryExchangeActivity$2) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
