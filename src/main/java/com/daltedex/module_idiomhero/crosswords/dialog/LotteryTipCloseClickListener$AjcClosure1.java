/*
 * Closure that holds the tip close listener, view and join point. Its run calls
 * LotteryTipCloseClickListener.onClick_aroundBody0 with them and returns null.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

// Aspect: LotteryTipDialog.java
public class LotteryTipCloseClickListener$AjcClosure1 extends AroundClosure {
    /**
     * The args array becomes the closure's state, which run reads later.
     */
    public LotteryTipCloseClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Unpacks state in the order onClick stores it (listener, view, join point) and runs the
     * close-button body.
     */
    public Object run(Object[] args) {
        Object[] temp = this.state;
        LotteryTipCloseClickListener.onClick_aroundBody0((LotteryTipCloseClickListener) temp[0], (View) temp[1], (org.aspectj.lang.JoinPoint) temp[2]);
        return null;
    }
}
