/*
 * Closure that stores the prize-button listener, view and join point, and on run casts them back
 * to call LotteryPrizeCloseClickListener.onClick_aroundBody0. It returns null because the handler
 * is void.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the tracer invokes to run the real prize-button handler.
 */
public class LotteryPrizeCloseClickListener$AjcClosure1 extends AroundClosure {

    public LotteryPrizeCloseClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is ignored; only the state stored at construction is read.
     */
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // State order is listener, view, join point, matching the array built in onClick.
        LotteryPrizeCloseClickListener.onClick_aroundBody0((LotteryPrizeCloseClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
