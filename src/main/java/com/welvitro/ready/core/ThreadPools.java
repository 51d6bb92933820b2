/*
 * Shares one unbounded, cached pool. It keeps no core threads, and its direct-handoff queue gives
 * each task a new thread when none is idle; idle threads end after 60 seconds.
 */
package com.welvitro.ready.core;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
    private static final AtomicInteger counter = new AtomicInteger();
    private static final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L,
            TimeUnit.SECONDS, new SynchronousQueue<>(), r -> {
                Thread thread = new Thread(r, "ReadyAPI-worker-" + counter.incrementAndGet());
                // Workers are daemons named ReadyAPI-worker-1, -2 and so on, so they never keep
                // the JVM alive.
                thread.setDaemon(true);
                return thread;
            });

    private ThreadPools() {
    }

    public static ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }
}
