/*
 * Forwards a click to LotteryExchangedClickListener.onClick_aroundBody0 with the listener, view
 * and join point stored at construction.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the tracer aspect runs for this click; state holds listener, view and join point in that
 * order.
 */
public class LotteryExchangedClickListener$AjcClosure1 extends AroundClosure {
    public LotteryExchangedClickListener$AjcClosure1(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is unused, and run always returns null.
     */
    public Object run(Object[] args) {
        // Indexes must match the array order built in onClick.
        LotteryExchangedClickListener.onClick_aroundBody0((LotteryExchangedClickListener) this.state[0], (View) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
