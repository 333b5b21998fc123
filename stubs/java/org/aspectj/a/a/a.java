// Stand-in for the AspectJ runtime's AroundClosure (org.aspectj.runtime.internal.AroundClosure), under its shrunk name.
package org.aspectj.a.a;

import org.aspectj.lang.ProceedingJoinPoint;

/** Holds the state of one woven call; run(state) executes the original method body. */
public abstract class a {
    protected Object[] state;

    public a(Object[] state) {
        this.state = state;
    }

    public abstract Object run(Object[] args) throws Throwable;

    /**
     * Returns the join point an around advice proceeds with: proceed() runs this closure on its state.
     * The woven code packs the join point as the last element of the state.
     */
    public ProceedingJoinPoint linkClosureAndJoinPoint(int flags) {
        Object last = state.length > 0 ? state[state.length - 1] : null;
        final org.aspectj.lang.a joinPoint = last instanceof org.aspectj.lang.a ? (org.aspectj.lang.a) last : null;
        return new ProceedingJoinPoint() {
            @Override
            public Object proceed() throws Throwable {
                return run(state);
            }

            @Override
            public String toString() {
                return String.valueOf(joinPoint);
            }
        };
    }
}
