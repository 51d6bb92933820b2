package com.eviware.soapui.model.environment;

import com.eviware.soapui.config.EnvironmentEndpointConfig;

/**
 * The endpoint an environment sets for a service, with its WSS settings kept in the config.
 */
public interface Endpoint {
    EnvironmentEndpointConfig getConfig();
}
