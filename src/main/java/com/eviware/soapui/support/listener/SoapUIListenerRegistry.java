/*
 * Registers listeners under a type key, keeping registration order for each key, and returns a
 * typed copy of each list.
 */
package com.eviware.soapui.support.listener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SoapUIListenerRegistry {
	private final Map<Class<?>, List<Object>> listeners = new LinkedHashMap<>();

	public synchronized void addListener(Class<?> listenerType, Object listener) {
		listeners.computeIfAbsent(listenerType, k -> new ArrayList<>()).add(listener);
	}

	public synchronized <T> List<T> getListeners(Class<T> listenerType) {
		List<T> result = new ArrayList<>();
		// A key with no listeners gives an empty list, and cast throws ClassCastException for a
		// listener that is not of the key's type.
		for (Object listener : listeners.getOrDefault(listenerType, List.of())) {
			result.add(listenerType.cast(listener));
		}
		return result;
	}
}
