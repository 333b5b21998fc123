/*
 * Closure that holds the rule dialog's close listener, view and join point as its state. Its run
 * calls LotteryRuleCloseClickListener.onClick_aroundBody0 with them and returns null.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

/**
 * Closure that unpacks the saved state and calls the close listener's real handler.
 */
public class LotteryRuleCloseClickListener$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure{
    public LotteryRuleCloseClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is ignored; run reads only the state array stored at construction.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        // Indexes must match the array built in LotteryRuleCloseClickListener.onClick: listener, view, join
        // point.
        LotteryRuleCloseClickListener.onClick_aroundBody0((LotteryRuleCloseClickListener) state[0], (android.view.View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
