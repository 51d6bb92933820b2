/*
 * Immutable notification that the scenario list of one load test changed; it carries only that
 * test's id.
 */
package com.eviware.soapui.events.notify.scenario;

import com.eviware.soapui.events.loadui.LoadUINotification;

public class LoadScenarioListUpdateNotification implements LoadUINotification {

    private final String loadUITestId;

    public LoadScenarioListUpdateNotification(String loadUITestId) {
        this.loadUITestId = loadUITestId;
    }

    public String getLoadUITestId() {
        return loadUITestId;
    }
}
