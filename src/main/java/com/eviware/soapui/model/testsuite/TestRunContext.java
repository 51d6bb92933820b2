package com.eviware.soapui.model.testsuite;

/**
 * Named values shared by the parts of one run (the "context" of scripts).
 */
public interface TestRunContext {
    Object getProperty(String name);

    void setProperty(String name, Object value);

    boolean hasProperty(String name);
}
