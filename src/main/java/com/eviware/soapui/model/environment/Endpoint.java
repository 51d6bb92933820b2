/*
 * An environment endpoint, exposing only its underlying endpoint config.
 */
package com.eviware.soapui.model.environment;

import com.eviware.soapui.config.EnvironmentEndpointConfig;

public interface Endpoint {
    EnvironmentEndpointConfig getConfig();
}
