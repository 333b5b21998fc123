/*
 * Keeps the rule-button click state built in LotteryRuleClickListener.onClick. On run it calls the
 * static click body with the listener, view and join point, ignoring run's own args.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the tracer aspect runs for this click; state holds listener, view and join point in that
 * order.
 */
public class LotteryRuleClickListener$AjcClosure1 extends AroundClosure {
    public LotteryRuleClickListener$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        // Indexes must match the array order built in onClick.
        LotteryRuleClickListener.onClick_aroundBody0((LotteryRuleClickListener) this.state[0], (View) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        // Null, as the body is void.
        return null;
    }
}
