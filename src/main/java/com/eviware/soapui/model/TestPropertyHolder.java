package com.eviware.soapui.model;

import java.util.Map;

/**
 * Holds named string properties (for example the global properties).
 */
public interface TestPropertyHolder {
    String getPropertyValue(String name);

    void setPropertyValue(String name, String value);

    boolean hasProperty(String name);

    Map<String, String> getProperties();
}
