/*
 * Carries the start button listener, view and join point, and calls
 * TargetStartClickListener.onClick_aroundBody0 with them when run.
 */
package com.daltedex.module_idiomhero.crosswords;

/**
 * Closure that lets the aspect run the start button's real click body.
 */
public class TargetStartClickListener$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public TargetStartClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Ignores args and returns null, since the click body returns nothing.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state order is listener, view, join point.
        TargetStartClickListener.onClick_aroundBody0((TargetStartClickListener)state[0], (android.view.View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
