/*
 * Checks whether a module is enabled by reading the boolean setting keyed by the prefix plus the
 * module id; the default is true.
 */
package com.eviware.soapui.support.preferences;

import com.welvitro.ready.core.ApplicationEnvironment;

public class UserPreferences {
	public static final String MODULE_ENABLED_PREFIX = UserPreferences.class.getSimpleName() + "@module-enabled-";

	public boolean isModuleEnabled(String moduleId) {
		return ApplicationEnvironment.getSettings().getBoolean(MODULE_ENABLED_PREFIX + moduleId, true);
	}
}
