/*
 * Event-bus message carrying a selected model item and a force flag. ReadyApiMain records the item
 * for menu refreshes and forwards the message to the projects module.
 */
package com.welvitro.ready.core.event;

import com.eviware.soapui.model.ModelItem;

public class ModelItemSelectionMessage implements ReadyApiMessage {
    private final ModelItem itemSelected;
    private final boolean forceSelect;

    public ModelItemSelectionMessage(ModelItem itemSelected, boolean forceSelect) {
        this.itemSelected = itemSelected;
        this.forceSelect = forceSelect;
    }

    public ModelItem getItemSelected() {
        return itemSelected;
    }

    public boolean shouldForceSelect() {
        return forceSelect;
    }
}
