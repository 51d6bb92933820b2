/*
 * Mock response for REST mock actions. A config that has no media type gets "application/json",
 * written into the config itself, when the response is constructed.
 */
package com.eviware.soapui.impl.rest.mock;

import com.eviware.soapui.config.RESTMockResponseConfig;
import com.eviware.soapui.impl.wsdl.mock.BaseMockResponse;

public class RestMockResponse extends BaseMockResponse<RESTMockResponseConfig> {
    public RestMockResponse(RestMockAction mockAction, RESTMockResponseConfig config) {
        super(config, mockAction, "/mockResponse.png");
        if (config.getMediaType() == null) {
            config.setMediaType("application/json");
        }
    }
}
