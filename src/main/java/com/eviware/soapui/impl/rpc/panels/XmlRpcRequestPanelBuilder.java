/*
 * Supplies the XML-RPC request UI: buildDesktopPanel returns a request node desktop panel, and
 * buildOverviewPanel returns a properties table bound to the request, exposing name, description,
 * encoding and endpoint.
 */
package com.eviware.soapui.impl.rpc.panels;

import com.eviware.soapui.impl.EmptyHttpRequestPanelBuilder;
import com.eviware.soapui.impl.rpc.XmlRpcRequest;
import com.eviware.soapui.support.components.JPropertiesTable;
import com.eviware.soapui.ui.desktop.DesktopPanel;

import java.nio.charset.StandardCharsets;

import javax.swing.JPanel;

@SuppressWarnings("unchecked")
public class XmlRpcRequestPanelBuilder extends EmptyHttpRequestPanelBuilder<XmlRpcRequest> {
    public DesktopPanel buildDesktopPanel(XmlRpcRequest modelItem) {
        return new XmlRpcRequestNodeDesktopPanel(modelItem);
    }

    public boolean hasDesktopPanel() {
        return true;
    }

    public JPanel buildOverviewPanel(XmlRpcRequest request) {
        // The panel built by the base class is discarded; only the table below is returned.
        super.buildOverviewPanel(request);

        JPropertiesTable<XmlRpcRequest> table = new JPropertiesTable<XmlRpcRequest>("Request Properties", request);
        table.addProperty("Name", "name", true);
        table.addProperty("Description", "description", true);
        // The encoding choices are, in order, null, UTF-8 and iso-8859-1.
        table.addProperty("Encoding", "encoding", new String[]{null, StandardCharsets.UTF_8.name(), "iso-8859-1"});
        // endpointDescriptor is inherited from the base builder.
        table.addProperty(endpointDescriptor);
        table.setPropertyObject(request);

        return table;
    }

    public boolean hasOverviewPanel() {
        return true;
    }
}
