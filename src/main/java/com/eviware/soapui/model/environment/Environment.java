package com.eviware.soapui.model.environment;

/**
 * An environment of a project (a named set of endpoints and settings the project can be switched to).
 */
public interface Environment {
    String getName();
}
