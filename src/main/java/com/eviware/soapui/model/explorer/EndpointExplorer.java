/*
 * Holds one shared EndpointExplorerData in a static field that callers set, read and clear. The
 * getter returns null before any set and after a clear.
 */
package com.eviware.soapui.model.explorer;

import javax.annotation.Nullable;

public class EndpointExplorer {

    private static EndpointExplorerData endpointExplorerData;

    public static void setEndpointExplorerData(EndpointExplorerData data) {
        endpointExplorerData = data;
    }

    @Nullable
    public static EndpointExplorerData getEndpointExplorerData() {
        return endpointExplorerData;
    }

    public static void clearEndpointExplorerData() {
        endpointExplorerData = null;
    }
}
