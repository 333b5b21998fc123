/*
 * AspectJ around-closure for one lottery action click. It carries the listener, view and join
 * point from the constructor's array and, when run, hands them to
 * LotteryAccessActionClickListener.onClick_aroundBody0, returning null.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the tracer invokes to run the real action-button handler.
 */
public class LotteryAccessActionClickListener$AjcClosure1 extends AroundClosure {

    public LotteryAccessActionClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // State order is listener, view, join point, matching the array built in onClick.
        LotteryAccessActionClickListener.onClick_aroundBody0((LotteryAccessActionClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
