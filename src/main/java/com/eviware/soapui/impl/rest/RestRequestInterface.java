/*
 * Declares the REST request contract on top of the generic HTTP request one, adding the owning
 * method and resource and a lookup of representations by type and media type.
 */
package com.eviware.soapui.impl.rest;

import com.eviware.soapui.config.RestRequestConfig;
import com.eviware.soapui.impl.support.http.HttpRequestInterface;

public interface RestRequestInterface extends HttpRequestInterface<RestRequestConfig> {
    enum HttpMethod {
        GET, POST, PUT, DELETE, HEAD, OPTIONS, TRACE, PATCH;

        /**
         * True only for POST, PUT, PATCH and DELETE; GET, HEAD, OPTIONS and TRACE carry no body.
         */
        public boolean hasRequestBody() {
            return this == POST || this == PUT || this == PATCH || this == DELETE;
        }
    }

    RestMethod getRestMethod();

    RestResource getResource();

    RestRepresentation[] getRepresentations(RestRepresentation.Type type, String mediaType);
}
