/*
 * Gives TestPropertyListener empty implementations of both callbacks, so a subclass overrides only
 * the notifications it needs.
 */
package com.eviware.soapui.model.support;

import com.eviware.soapui.model.testsuite.TestPropertyListener;

public class TestPropertyListenerAdapter implements TestPropertyListener {
    public void propertyAdded(String name) {
    }

    public void propertyValueChanged(String name, String oldValue, String newValue) {
    }
}
