/*
 * Declares REST URI parsing that also exposes an endpoint and a resource name, with shared scheme
 * constants.
 */
package com.eviware.soapui.impl.rest;

import com.eviware.soapui.impl.URIParser;

public interface RestURIParser extends URIParser {

    public final static String SCHEME_SEPARATOR = "://";
    public final static String DEFAULT_SCHEME = "http";

    public String getEndpoint();

    public String getResourceName();
}
