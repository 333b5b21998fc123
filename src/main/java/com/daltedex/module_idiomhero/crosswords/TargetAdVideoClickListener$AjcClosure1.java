/*
 * Carries the listener, view and join point for TargetAdVideoClickListener's click, and runs its
 * onClick_aroundBody0 with them.
 */
package com.daltedex.module_idiomhero.crosswords;

/**
 * Closure for the video ad container click.
 */
public class TargetAdVideoClickListener$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public TargetAdVideoClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * The args passed to run are not read. The state captured at construction is used, and null is
     * returned.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state order is listener, view, join point.
        TargetAdVideoClickListener.onClick_aroundBody0((TargetAdVideoClickListener)state[0], (android.view.View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
