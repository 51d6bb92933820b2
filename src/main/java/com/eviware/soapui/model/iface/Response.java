package com.eviware.soapui.model.iface;

/**
 * The response a request got: content, status, headers and time taken.
 */
public interface Response extends TypedContent {
    Request getRequest();

    int getStatusCode();

    long getTimeTaken();

    String getEndpoint();
}
