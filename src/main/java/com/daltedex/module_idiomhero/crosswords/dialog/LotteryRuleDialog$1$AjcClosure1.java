package com.daltedex.module_idiomhero.crosswords.dialog;

/**
 * Closure that unpacks the saved state and calls the close listener's real handler.
 */
public class LotteryRuleDialog$1$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure{
    public LotteryRuleDialog$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        // Indexes must match the array built in LotteryRuleDialog$1.onClick: listener, view, join
        // point.
        LotteryRuleDialog$1.onClick_aroundBody0((LotteryRuleDialog$1) state[0], (android.view.View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
