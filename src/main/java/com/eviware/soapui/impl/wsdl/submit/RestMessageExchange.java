package com.eviware.soapui.impl.wsdl.submit;

import com.eviware.soapui.impl.rest.RestRequestInterface;
import com.eviware.soapui.model.iface.Response;

/**
 * A REST request and the response it got.
 */
public class RestMessageExchange {
    private final RestRequestInterface restRequest;
    private final Response response;

    public RestMessageExchange(RestRequestInterface restRequest) {
        this(restRequest, restRequest.getResponse());
    }

    public RestMessageExchange(RestRequestInterface restRequest, Response response) {
        this.restRequest = restRequest;
        this.response = response;
    }

    public RestRequestInterface getRestRequest() {
        return restRequest;
    }

    public Response getResponse() {
        return response;
    }

    public int getResponseStatusCode() {
        return response == null ? 0 : response.getStatusCode();
    }

    public String getResponseContentType() {
        return response == null ? null : response.getContentType();
    }

    public String getResponseContent() {
        return response == null ? null : response.getContentAsString();
    }

    /**
     * The response body when it is XML, else null.
     */
    public String getResponseContentAsXml() {
        String content = getResponseContent();
        return content != null && content.trim().startsWith("<") ? content : null;
    }
}
