/*
 * Holds one process-wide cached thread pool, created with the class, that makes threads on demand
 * and reuses idle ones; nothing here shuts it down.
 */
package com.daltedex.module_idiomhero.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared background pool for database and file work.
 */
public class ExecutorServiceManager {

    private static final ExecutorServiceManager INS = new ExecutorServiceManager();

    private final ExecutorService mExecutorService = Executors.newCachedThreadPool();

    public static ExecutorServiceManager getIns() {
        return INS;
    }

    public ExecutorService getExecutorService() {
        return mExecutorService;
    }
}
