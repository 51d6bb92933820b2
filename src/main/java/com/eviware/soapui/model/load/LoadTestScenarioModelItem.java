/*
 * Wraps a LoadUI test scenario config as a model item under its parent load test and caches the
 * config's id, project id and scenario id at construction. Two items are equal when the project
 * and scenario ids match those read from the other item's current config, while the hash uses the
 * cached id. A rename posts an asynchronous notification on the event bus.
 */
package com.eviware.soapui.model.load;

import com.eviware.soapui.config.LoadUITestScenarioConfig;
import com.eviware.soapui.events.notify.scenario.LoadScenarioNameChangeNotification;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.model.ModelItem;
import com.welvitro.ready.core.EventBus;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

@SuppressWarnings("UnstableApiUsage")
public class LoadTestScenarioModelItem extends AbstractWsdlModelItem<LoadUITestScenarioConfig> implements PropertyChangeListener {

    public static final String ICON_NAME = "/scenario16px.png";
    private final String id;
    private final String projectId;
    private final String scenarioId;

    public LoadTestScenarioModelItem(LoadUITestScenarioConfig config, ModelItem loadUITest) {
        super(config, loadUITest, ICON_NAME);
        this.id = config.getId();
        projectId = config.getProjectId();
        scenarioId = config.getScenarioId();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        // An item whose project or scenario id is null is equal to no object, and this check runs
        // before the type check.
        if (projectId == null || scenarioId == null) {
            return false;
        }
        if (obj instanceof LoadTestScenarioModelItem) {
            if (projectId.equals(((LoadTestScenarioModelItem) obj).getConfig().getProjectId()) &&
                    scenarioId.equals(((LoadTestScenarioModelItem) obj).getConfig().getScenarioId())) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public void setName(String name) {
        // The old name is read before super.setName so the comparison sees the previous value.
        // Renaming "A" to "A" therefore posts nothing.
        String oldName = getName();
        super.setName(name);
        if (!oldName.equals(name)) {
            // postAsync does not wait for subscribers. The notification carries the project and
            // scenario ids together with the new name.
            EventBus.getEventBus().postAsync(new LoadScenarioNameChangeNotification(projectId, scenarioId, name));
        }
    }

    public String getScenarioId() {
        return scenarioId;
    }
}
