package com.eviware.soapui.impl.rest;

import com.eviware.soapui.config.RestRequestConfig;
import com.eviware.soapui.impl.support.http.HttpRequestInterface;

/**
 * A request of a REST method.
 */
public interface RestRequestInterface extends HttpRequestInterface<RestRequestConfig> {
    enum HttpMethod {
        GET, POST, PUT, DELETE, HEAD, OPTIONS, TRACE, PATCH;

        public boolean hasRequestBody() {
            return this == POST || this == PUT || this == PATCH || this == DELETE;
        }
    }

    RestMethod getRestMethod();

    RestResource getResource();

    /**
     * The representations of the request's method of the given type for the media type (all when it is null).
     */
    RestRepresentation[] getRepresentations(RestRepresentation.Type type, String mediaType);
}
