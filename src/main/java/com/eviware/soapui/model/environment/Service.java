package com.eviware.soapui.model.environment;

/**
 * A service (interface) as an environment configures it.
 */
public interface Service {
    Endpoint getEndpoint();
}
