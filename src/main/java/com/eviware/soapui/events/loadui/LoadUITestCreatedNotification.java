/*
 * Notification that carries one LoadTestModelItem. The item is stored exactly as given to the
 * constructor, null included, and getModelItem returns that same reference.
 */
package com.eviware.soapui.events.loadui;

import com.eviware.soapui.model.load.LoadTestModelItem;

public class LoadUITestCreatedNotification implements LoadUINotification {

    private LoadTestModelItem modelItem;

    public LoadUITestCreatedNotification(LoadTestModelItem modelItem) {
        this.modelItem = modelItem;
    }

    public LoadTestModelItem getModelItem() {
        return this.modelItem;
    }
}
