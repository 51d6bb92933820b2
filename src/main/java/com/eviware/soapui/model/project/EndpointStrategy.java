package com.eviware.soapui.model.project;

import com.eviware.soapui.model.iface.Interface;

import javax.swing.JComponent;

/**
 * How a project handles the endpoints of its interfaces; gives the panel that edits them.
 */
public interface EndpointStrategy {
    JComponent getConfigurationPanel(Interface iface);
}
