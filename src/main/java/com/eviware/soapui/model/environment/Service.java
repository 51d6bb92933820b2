/*
 * An environment service that gives access to its endpoint.
 */
package com.eviware.soapui.model.environment;

public interface Service {
    Endpoint getEndpoint();
}
