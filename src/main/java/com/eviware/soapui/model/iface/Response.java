package com.eviware.soapui.model.iface;

import java.util.List;
import java.util.Map;

/**
 * The response a request got: content, status, headers and time taken.
 */
public interface Response extends TypedContent {
    Request getRequest();

    int getStatusCode();

    Map<String, List<String>> getResponseHeaders();

    long getTimeTaken();

    long getTimestamp();

    String getEndpoint();
}
