/*
 * Toolbar action that runs or cancels one kind of model item, set by the target class. The key
 * prefix picks the run, description and cancel texts, so the prefix "RunTestCaseToolBarAction"
 * reads the key "RunTestCaseToolBarAction.Run". The action is enabled only when the selection is
 * an instance of the target type.
 */
package com.welvitro.functional.actions.toolbar;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.MessageSupport;

public class RunModelItemToolBarAction<T extends ModelItem> extends AbstractToolBarRunAction<T> {
    private static final MessageSupport messages = MessageSupport.getMessages(RunModelItemToolBarAction.class);
    private final Class<T> targetType;
    private final String keyPrefix;

    public RunModelItemToolBarAction(Class<T> targetType, String keyPrefix) {
        super(messages.get(keyPrefix + ".Run"), messages.get(keyPrefix + ".Description"), targetType);
        this.targetType = targetType;
        this.keyPrefix = keyPrefix;
    }

    @Override
    public boolean shouldBeEnabledFor(ModelItem selectedModelItem) {
        // isInstance is false for null, so an empty selection disables the action. Because of the
        // short-circuit, the superclass never sees an item of another type.
        return targetType.isInstance(selectedModelItem) && super.shouldBeEnabledFor(selectedModelItem);
    }

    @Override
    protected void setSelectedModelItem(ModelItem modelItem) {
        super.setSelectedModelItem(modelItem);
        // updateSelectedModelItem runs only for a non-null item. Clearing the selection only
        // passes null to the superclass.
        if (modelItem != null) {
            updateSelectedModelItem();
        }
    }

    @Override
    protected void setStopLabel() {
        setLabel(messages.get(keyPrefix + ".Cancel"));
    }

    @Override
    protected void setStartLabel() {
        setLabel(messages.get(keyPrefix + ".Run"));
    }
}
