/*
 * Declares that a RestServiceEx has a desktop panel and creates a fresh RestServiceExDesktopPanel
 * for the service on each buildDesktopPanel call.
 */
package com.eviware.soapui.impl.rest.panels.service;

import com.eviware.soapui.impl.EmptyPanelBuilder;
import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.ui.desktop.DesktopPanel;

public class RestServiceExPanelBuilder extends EmptyPanelBuilder<RestServiceEx> {
    @Override
    public boolean hasDesktopPanel() {
        return true;
    }

    @Override
    public DesktopPanel buildDesktopPanel(RestServiceEx service) {
        return new RestServiceExDesktopPanel(service);
    }
}
