/*
 * AspectJ around closure for the guess lottie click. Its run calls
 * GuessLottieClickListener.onClick_aroundBody0 with the stored listener, view and join point, and
 * always returns null.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class GuessLottieClickListener$AjcClosure1 extends AroundClosure {
    public GuessLottieClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unpacks state in the order onClick packed it: listener, view, join point.
        GuessLottieClickListener.onClick_aroundBody0((GuessLottieClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
