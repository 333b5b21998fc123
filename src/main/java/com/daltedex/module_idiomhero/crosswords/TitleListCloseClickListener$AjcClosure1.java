/*
 * Carries the close button listener, view and join point, and calls
 * TitleListCloseClickListener.onClick_aroundBody0 with them when run.
 */
package com.daltedex.module_idiomhero.crosswords;

/**
 * Closure that lets the aspect run the close button's real click body.
 */
public class TitleListCloseClickListener$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public TitleListCloseClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Ignores its args parameter and returns null, since the body returns nothing.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state holds the listener, the view and the join point, in the same order as the args
        // array built in onClick.
        TitleListCloseClickListener.onClick_aroundBody0((TitleListCloseClickListener)state[0], (android.view.View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
