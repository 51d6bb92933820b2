/*
 * Returns the ActionListBuilder to use for a given model item.
 */
package com.eviware.soapui.support.action.swing;

import com.eviware.soapui.model.ModelItem;

public interface ActionListBuilderProvider {
    ActionListBuilder getActionListBuilder(ModelItem modelItem);
}
