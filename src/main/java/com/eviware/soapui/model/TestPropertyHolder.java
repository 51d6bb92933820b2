/*
 * Reads and writes named string properties, and exposes them all as a name-to-value map.
 */
package com.eviware.soapui.model;

import java.util.Map;

public interface TestPropertyHolder {
    String getPropertyValue(String name);

    void setPropertyValue(String name, String value);

    boolean hasProperty(String name);

    Map<String, String> getProperties();
}
