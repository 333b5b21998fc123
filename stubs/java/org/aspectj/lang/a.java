// Stand-in for the AspectJ runtime's JoinPoint (org.aspectj.lang.JoinPoint), under the shrunk name the woven code uses.
package org.aspectj.lang;

/** A join point: one execution of a woven method. */
public interface a {

    /** The static part of a join point (JoinPoint.StaticPart): kind, signature and source line. */
    interface a_2 {
    }
}
