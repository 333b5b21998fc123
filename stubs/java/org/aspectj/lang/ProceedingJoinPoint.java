// Stand-in for the AspectJ runtime's ProceedingJoinPoint; the woven code never names it, it only hands it to the tracer.
package org.aspectj.lang;

/** A join point an around advice can proceed with. */
public interface ProceedingJoinPoint extends a {

    /** Runs the woven method's original body. */
    Object proceed() throws Throwable;
}
