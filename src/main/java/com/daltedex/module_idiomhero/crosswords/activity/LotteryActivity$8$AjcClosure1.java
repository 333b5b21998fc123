package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.a.a.a;

/**
 * Runs LotteryActivity$8's click body from its state: listener, view, join point.
 */
public class LotteryActivity$8$AjcClosure1 extends a {
    public LotteryActivity$8$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LotteryActivity$8.onClick_aroundBody0((LotteryActivity$8) state[0], (View) state[1], (org.aspectj.lang.a) state[2]);
        return null;
    }
}
