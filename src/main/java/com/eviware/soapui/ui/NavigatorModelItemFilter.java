/*
 * Accepts or rejects model items one by one, and reports whether a model item class can be
 * excluded.
 */
package com.eviware.soapui.ui;

import com.eviware.soapui.model.ModelItem;

public interface NavigatorModelItemFilter {
	boolean accepts(ModelItem modelItem);

	boolean canExclude(Class<? extends ModelItem> modelItemClass);
}
