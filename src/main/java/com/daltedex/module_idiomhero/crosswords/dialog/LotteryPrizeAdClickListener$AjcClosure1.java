/*
 * Closure that carries a prize-ad click's listener, view and join point in its state array. When
 * run, it casts them back and calls LotteryPrizeAdClickListener.onClick_aroundBody0, then returns
 * null because the handler is void.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the tracer invokes to run the real ad-click handler.
 */
public class LotteryPrizeAdClickListener$AjcClosure1 extends AroundClosure {

    public LotteryPrizeAdClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is ignored; only the state stored at construction is read.
     */
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // State order is listener, view, join point, matching the array built in onClick.
        LotteryPrizeAdClickListener.onClick_aroundBody0((LotteryPrizeAdClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
