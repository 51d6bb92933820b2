/*
 * Holds the global property store, a single static holder backed by a map and shared by every
 * caller. PropertyExpander reads it for #Global# names and as the fallback for names without a
 * prefix.
 */
package com.eviware.soapui.model.propertyexpansion;

import com.eviware.soapui.model.TestPropertyHolder;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class PropertyExpansionUtils {
    private static final TestPropertyHolder globalProperties = new MapPropertyHolder();

    public static TestPropertyHolder getGlobalProperties() {
        return globalProperties;
    }

    private static class MapPropertyHolder implements TestPropertyHolder {
        /**
         * The synchronized wrapper guards each get and put, and the linked map keeps insertion
         * order.
         */
        private final Map<String, String> properties = Collections.synchronizedMap(new LinkedHashMap<>());

        public String getPropertyValue(String name) {
            return properties.get(name);
        }

        public void setPropertyValue(String name, String value) {
            properties.put(name, value);
        }

        public boolean hasProperty(String name) {
            return properties.containsKey(name);
        }

        public Map<String, String> getProperties() {
            // Returns a copy in insertion order, so changes to the copy don't reach the store.
            return new LinkedHashMap<>(properties);
        }
    }
}
