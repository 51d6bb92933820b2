package com.eviware.soapui.model.mock;

/**
 * Turns requests of a running virtual service into responses.
 */
public interface GenericMockDispatcher {
}
