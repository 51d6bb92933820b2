package com.eviware.soapui.impl.support.http;

import com.eviware.soapui.impl.rest.RestRequestInterface;
import com.eviware.soapui.impl.rest.support.RestParamsPropertyHolder;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.iface.Response;

import java.util.Collections;
import java.util.Map;

/**
 * A request sent over HTTP: what the HTTP transport needs to build the call (method, path and parameters added to
 * the endpoint, headers, body and its media type).
 */
public interface HttpRequestInterface<T> extends Request {
    RestRequestInterface.HttpMethod getMethod();

    void setMethod(RestRequestInterface.HttpMethod method);

    /**
     * Path added to the endpoint, may hold {template} parameters; null for none.
     */
    String getPath();

    /**
     * Parameters filled into the path, query and headers by their style; null for none.
     */
    RestParamsPropertyHolder getParams();

    String getMediaType();

    void setMediaType(String mediaType);

    boolean hasRequestBody();

    String getEncoding();

    Response getResponse();

    String getResponseContentAsXml();

    default Map<String, String> getRequestHeaders() {
        return Collections.emptyMap();
    }
}
