package com.eviware.soapui.ready;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.ui.NavigatorModelItemFilter;

/**
 * The filter of the main window's (classic module's) navigator: it shows every model item. The onboarding tour
 * knows the global navigator by this filter.
 */
public class ClassicModuleGui implements NavigatorModelItemFilter {
	@Override
	public boolean accepts(ModelItem modelItem) {
		return true;
	}

	@Override
	public boolean canExclude(Class<? extends ModelItem> modelItemClass) {
		return false;
	}
}
