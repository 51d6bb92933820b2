package com.welvitro.ready.core.event;

import com.eviware.soapui.model.ModelItem;

/**
 * Asks the navigator and the content providers to select an item; a forced selection is carried out
 * even when the item is already selected.
 */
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
