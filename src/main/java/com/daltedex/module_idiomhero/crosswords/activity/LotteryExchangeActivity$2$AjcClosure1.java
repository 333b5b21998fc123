package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.a.a.a;

/**
 * Runs LotteryExchangeActivity$2's click body from its state: listener, view, join point.
 */
public class LotteryExchangeActivity$2$AjcClosure1 extends a {
    public LotteryExchangeActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LotteryExchangeActivity$2.onClick_aroundBody0((LotteryExchangeActivity$2) state[0], (View) state[1], (org.aspectj.lang.a) state[2]);
        return null;
    }
}
