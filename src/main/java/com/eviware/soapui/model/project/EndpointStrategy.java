/*
 * Supplies a Swing panel for configuring the endpoints of an interface.
 */
package com.eviware.soapui.model.project;

import com.eviware.soapui.model.iface.Interface;

import javax.swing.JComponent;

public interface EndpointStrategy {
    JComponent getConfigurationPanel(Interface iface);
}
