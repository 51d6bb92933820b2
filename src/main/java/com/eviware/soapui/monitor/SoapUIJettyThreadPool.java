/*
 * Adapts the shared ThreadPools executor to Jetty's ThreadPool interface. Tasks and joins are
 * delegated to that executor, and the thread count is its active count. The adapter reports no
 * idle threads and is never low on threads.
 */
package com.eviware.soapui.monitor;

import com.welvitro.ready.core.ThreadPools;

import java.util.concurrent.TimeUnit;

import org.eclipse.jetty.util.thread.ThreadPool;

public final class SoapUIJettyThreadPool implements ThreadPool {

    @Override
    public int getIdleThreads() {
        return 0;
    }

    @Override
    public int getThreads() {
        return ThreadPools.getThreadPool().getActiveCount();
    }

    @Override
    public boolean isLowOnThreads() {
        return false;
    }

    @Override
    public void join() throws InterruptedException {
        // Waits at most 30 seconds for the shared pool to terminate, and the returned flag is not
        // used.
        ThreadPools.getThreadPool().awaitTermination(30, TimeUnit.SECONDS);
    }

    @Override
    public void execute(Runnable runnable) {
        ThreadPools.getThreadPool().execute(runnable);
    }
}
