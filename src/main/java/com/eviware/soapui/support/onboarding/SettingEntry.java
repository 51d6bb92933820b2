/*
 * Temporarily forces one application setting to a required value and later puts back what it held.
 * setup must run before restore. setup saves the old value using the getter that matches the
 * required value's type. restore writes the saved value back with the setter chosen by its own
 * type, then clears it, so a second restore does nothing.
 */
package com.eviware.soapui.support.onboarding;

import com.welvitro.ready.core.ApplicationEnvironment;

public class SettingEntry {
	private final String id;
	private final Object requiredValue;
	private Object old;

	public SettingEntry(String id, long requiredValue) {
		this.id = id;
		this.requiredValue = requiredValue;
	}

	public SettingEntry(String id, boolean requiredValue) {
		this.id = id;
		this.requiredValue = requiredValue;
	}

	public SettingEntry(String id, String requiredValue) {
		this.id = id;
		this.requiredValue = requiredValue;
	}

	public void setup() {
		// A setting that is not yet set is left untouched, and old stays null, so restore writes
		// nothing.
		if (!ApplicationEnvironment.getSettings().isSet(id)) {
			return;
		}
		if (requiredValue instanceof Long) {
			old = ApplicationEnvironment.getSettings().getLong(id, 0L);
			ApplicationEnvironment.getSettings().setLong(id, (Long) requiredValue);
		} else if (requiredValue instanceof Boolean) {
			old = ApplicationEnvironment.getSettings().getBoolean(id, false);
			ApplicationEnvironment.getSettings().setBoolean(id, (Boolean) requiredValue);
		} else if (requiredValue instanceof String) {
			// A stored null string also leaves old null, so restore will not write it back.
			old = ApplicationEnvironment.getSettings().getString(id, null);
			ApplicationEnvironment.getSettings().setString(id, (String) requiredValue);
		}
	}

	public void restore() {
		if (old instanceof Long) {
			ApplicationEnvironment.getSettings().setLong(id, (Long) old);
		} else if (old instanceof Boolean) {
			ApplicationEnvironment.getSettings().setBoolean(id, (Boolean) old);
		} else if (old instanceof String) {
			ApplicationEnvironment.getSettings().setString(id, (String) old);
		}
		old = null;
	}
}
