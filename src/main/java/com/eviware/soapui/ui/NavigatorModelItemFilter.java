package com.eviware.soapui.ui;

import com.eviware.soapui.model.ModelItem;

/**
 * Decides which model items a navigator tree shows.
 */
public interface NavigatorModelItemFilter {
	boolean accepts(ModelItem modelItem);

	boolean canExclude(Class<? extends ModelItem> modelItemClass);
}
