/*
 * Registers factories under a type key, keeping registration order for each key, and returns a
 * typed copy of each list.
 */
package com.eviware.soapui.support.factory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SoapUIFactoryRegistry {
	private final Map<Class<?>, List<Object>> factories = new LinkedHashMap<>();

	public synchronized void addFactory(Class<?> factoryType, Object factory) {
		factories.computeIfAbsent(factoryType, k -> new ArrayList<>()).add(factory);
	}

	public synchronized <T> List<T> getFactories(Class<T> factoryType) {
		List<T> result = new ArrayList<>();
		// A key with no factories gives an empty list, and cast throws ClassCastException for a
		// factory that is not of the key's type.
		for (Object factory : factories.getOrDefault(factoryType, List.of())) {
			result.add(factoryType.cast(factory));
		}
		return result;
	}
}
