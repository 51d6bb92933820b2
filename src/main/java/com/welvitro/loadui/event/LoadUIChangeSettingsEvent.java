package com.welvitro.loadui.event;

import com.eviware.soapui.events.loadui.LoadUINotification;

/**
 * The LoadUI preferences (thread pool, statistics folder) were changed.
 */
public class LoadUIChangeSettingsEvent implements LoadUINotification {
    public LoadUIChangeSettingsEvent(int maxThreads, int maxThreadQueue, String resultsPath) {
    }
}
