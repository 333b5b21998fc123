// Stand-in for the host's auto-track click tracer aspect (proprietary, not served); it records nothing.
package com.cloud.autotrack.tracer.aspect;

import org.aspectj.lang.ProceedingJoinPoint;

/** The around advice for woven onClick methods: it proceeds, so the click body runs exactly once. */
public class b {
    private static final b INSTANCE = new b();

    /** aspectOf(): the single aspect instance. */
    public static b a() {
        return INSTANCE;
    }

    /** Around advice: runs the click body. */
    public Object a(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
