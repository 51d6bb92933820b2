/*
 * Notification type for the LoadUI notification interface; its constructor takes two thread limits
 * and a results path.
 */
package com.welvitro.loadui.event;

import com.eviware.soapui.events.loadui.LoadUINotification;

public class LoadUIChangeSettingsEvent implements LoadUINotification {
    public LoadUIChangeSettingsEvent(int maxThreads, int maxThreadQueue, String resultsPath) {
    }
}
