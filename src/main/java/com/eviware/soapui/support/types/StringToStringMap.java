/*
 * String map that stores booleans as "true" or "false" text.
 */
package com.eviware.soapui.support.types;

import java.util.HashMap;
import java.util.Map;

public class StringToStringMap extends HashMap<String, String> {
	public StringToStringMap() {
	}

	public StringToStringMap(Map<String, String> map) {
		super(map);
	}

	public String put(String key, boolean value) {
		return put(key, Boolean.toString(value));
	}

	public boolean getBoolean(String key) {
		// A missing key or any text other than "true", ignoring case, reads as false.
		return Boolean.parseBoolean(get(key));
	}
}
