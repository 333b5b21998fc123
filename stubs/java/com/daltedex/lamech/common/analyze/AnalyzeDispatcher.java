// Stand-in for the host push library's task dispatcher (maker's library, not served).
package com.daltedex.lamech.common.analyze;

/** Runs submitted tasks at once on the caller's thread. */
public class AnalyzeDispatcher {

    private static final AnalyzeDispatcher INSTANCE = new AnalyzeDispatcher();

    public static AnalyzeDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatchSubmit(Runnable task) {
        task.run();
    }
}
