/*
 * Name-keyed property store for a run, with get, set and existence checks.
 */
package com.eviware.soapui.model.testsuite;

public interface TestRunContext {
    Object getProperty(String name);

    void setProperty(String name, Object value);

    boolean hasProperty(String name);
}
