/*
 * Carries the listener, view and join point for TargetAdImageClickListener's click, and calls its
 * onClick_aroundBody0 with them when run is invoked.
 */
package com.daltedex.module_idiomhero.crosswords;

/**
 * Closure for the image ad container click.
 */
public class TargetAdImageClickListener$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public TargetAdImageClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is not read, and null is returned because the body is void.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state order is listener, view, join point.
        TargetAdImageClickListener.onClick_aroundBody0((TargetAdImageClickListener)state[0], (android.view.View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
