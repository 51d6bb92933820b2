/*
 * Wraps a load test configuration as a model item with a fixed id taken from the config, a source
 * id kept in the item's settings, and scenario children. Equality compares only these ids.
 * Children are rebuilt from the config's scenario list on each call. When the list is empty, one
 * named scenario is first added to the config, so reading children can change it.
 */
package com.eviware.soapui.model.load;

import com.eviware.soapui.config.LoadUITestConfig;
import com.eviware.soapui.config.LoadUITestScenarioConfig;
import com.eviware.soapui.impl.wsdl.AbstractTestPropertyHolderWsdlModelItem;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.TestModelItem;
import com.eviware.soapui.support.MessageSupport;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Holder for a load test
 */
public class LoadTestModelItem extends AbstractTestPropertyHolderWsdlModelItem<LoadUITestConfig> implements
        TestModelItem, PropertyChangeListener {

    private final static MessageSupport messages = MessageSupport.getMessages(LoadTestModelItem.class);
    public static final String SOAPUI_OBJECT_SOURCE_TYPE_REST_REQUEST = "soapUIObjectSourceType_RestRequest";

    /**
     * Read once from the config at construction and used by equals to match items.
     */
    private final String id;
    /**
     * Settings key under which the source id is stored and read.
     */
    public static final String SOAPUI_OBJECT_SOURCE_ID = "soapUIObjectSourceId";
    public static final String SOAPUI_OBJECT_SOURCE_TYPE = "soapUIObjectSourceType";
    public static final String SOAPUI_OBJECT_SOURCE_TYPE_TESTCASE = "soapUIObjectSourceType_TestCase";
    public static final String SOAPUI_OBJECT_SOURCE_TYPE_SOAP_REQUEST = "soapUIObjectSourceType_SoapRequest";


    public static final String ICON_NAME = "/load_test.png";

    public LoadTestModelItem(LoadUITestConfig config, ModelItem parent) {
        super(config, parent, ICON_NAME);
        this.id = config.getId();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

    }

    public String getSoapUiObjectSourceId() {
        // Yields null when no source id has been stored yet.
        return getSettings().getString(SOAPUI_OBJECT_SOURCE_ID, null);
    }

    public void setSoapUiObjectSourceId(String sourceId) {
        getSettings().setString(SOAPUI_OBJECT_SOURCE_ID, sourceId);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LoadTestModelItem) {
            if (id.equals(((LoadTestModelItem) obj).getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<? extends ModelItem> getChildren() {
        // New scenario wrappers are built on every call, so two calls return distinct objects over
        // the same configs.
        ArrayList<ModelItem> arrayList = new ArrayList<>();
        for (LoadUITestScenarioConfig loadUITestScenarioConfig : getConfig().getLoadUITestScenarioList()) {
            arrayList.add(new LoadTestScenarioModelItem(loadUITestScenarioConfig, this));
        }
        // With no scenarios, a named one is added to the config itself, so every load test reports
        // at least one child and later calls find it.
        if (arrayList.size() == 0) {
            LoadUITestScenarioConfig testScenarioConfig = getConfig().addNewLoadUITestScenario();
            testScenarioConfig.setName(messages.get("LoadTestModelItem.NewScenario.Name"));
            arrayList.add(new LoadTestScenarioModelItem(testScenarioConfig, this));
        }
        return arrayList;
    }
}
