/*
 * Immutable notification that carries a scenario's new name along with the ids of its project and
 * of the scenario. All three values are fixed at construction and read through getters.
 */
package com.eviware.soapui.events.notify.scenario;

import com.eviware.soapui.events.loadui.LoadUINotification;

public class LoadScenarioNameChangeNotification implements LoadUINotification {

    private final String projectId;
    private final String scenarioId;
    private final String name;

    public LoadScenarioNameChangeNotification(String projectId, String scenarioId, String name) {
        this.projectId = projectId;
        this.scenarioId = scenarioId;
        this.name = name;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getScenarioId() {
        return scenarioId;
    }

    public String getName() {
        return name;
    }
}
