/*
 * Notified when a named property is added or its value changes from old to new.
 */
package com.eviware.soapui.model.testsuite;

public interface TestPropertyListener {
    void propertyAdded(String name);

    void propertyValueChanged(String name, String oldValue, String newValue);
}
