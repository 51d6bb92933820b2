package com.welvitro.loadui.event;

import com.eviware.soapui.events.loadui.LoadUINotification;

/**
 * The LoadUI preferences (thread pool, statistics folder) were changed.
 */
public class LoadUIChangeSettingsEvent implements LoadUINotification {
    private final int maxThreads;
    private final int maxThreadQueue;
    private final String resultsPath;

    public LoadUIChangeSettingsEvent(int maxThreads, int maxThreadQueue, String resultsPath) {
        this.maxThreads = maxThreads;
        this.maxThreadQueue = maxThreadQueue;
        this.resultsPath = resultsPath;
    }

    public int getMaxThreads() {
        return maxThreads;
    }

    public int getMaxThreadQueue() {
        return maxThreadQueue;
    }

    public String getResultsPath() {
        return resultsPath;
    }
}
