/*
 * Closure that holds the action-button listener, view and join point. Its run ignores its args
 * parameter, reads the stored state, calls LotteryTipActionClickListener.onClick_aroundBody0 and
 * returns null.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

// Aspect: LotteryTipDialog.java
public class LotteryTipActionClickListener$AjcClosure1 extends AroundClosure {
    /**
     * The args array becomes the closure's state, which run reads later.
     */
    public LotteryTipActionClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Unpacks state in the order onClick stores it (listener, view, join point) and runs the
     * action-button body.
     */
    public Object run(Object[] args) {
        Object[] temp = this.state;
        LotteryTipActionClickListener.onClick_aroundBody0((LotteryTipActionClickListener) temp[0], (View) temp[1], (org.aspectj.lang.JoinPoint) temp[2]);
        return null;
    }
}
