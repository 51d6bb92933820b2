/*
 * A received reply: typed content together with its request, status code, time taken and endpoint.
 */
package com.eviware.soapui.model.iface;

public interface Response extends TypedContent {
    Request getRequest();

    int getStatusCode();

    long getTimeTaken();

    String getEndpoint();
}
