/*
 * Configures Log4j once per process by selecting its basic context selector and muting its
 * internal status logging.
 */
package com.welvitro.ready.core;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.status.StatusLogger;

public class LogInitializer {
    private volatile static boolean isLogInitialized = false;
    public synchronized static void initLogging() {
        // The synchronized method plus the flag lets only the first call change settings.
        if (!isLogInitialized) {
            // The selector property takes effect only if set before Log4j builds its context.
            System.setProperty("Log4jContextSelector", "org.apache.logging.log4j.core.selector.BasicContextSelector");
            StatusLogger.getLogger().setLevel(Level.OFF);

            isLogInitialized = true;
        }
    }
}
