/*
 * Panel builder for REST requests. It reports that a desktop panel exists and builds a new
 * `RestRequestDesktopPanel` for the given request on each call.
 */
package com.eviware.soapui.impl.rest.panels.request;

import com.eviware.soapui.impl.EmptyPanelBuilder;
import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.ui.desktop.DesktopPanel;

public class RestRequestPanelBuilder extends EmptyPanelBuilder<RestRequest> {
    @Override
    public boolean hasDesktopPanel() {
        return true;
    }

    @Override
    public DesktopPanel buildDesktopPanel(RestRequest request) {
        return new RestRequestDesktopPanel(request);
    }
}
