package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the tracer invokes to run the real ad-click handler.
 */
public class LotteryPrizeDialog$2$2$AjcClosure1 extends AroundClosure {

    public LotteryPrizeDialog$2$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // State order is listener, view, join point, matching the array built in onClick.
        LotteryPrizeDialog$2$2.onClick_aroundBody0((LotteryPrizeDialog$2$2) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
