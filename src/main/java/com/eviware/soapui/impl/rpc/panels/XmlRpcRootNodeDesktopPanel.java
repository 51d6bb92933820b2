/*
 * Shows an XML-RPC service in two tabs. The Overview tab holds a help toolbar, the definition URL
 * and a live operations table; the Service Endpoints tab is the configuration panel from the
 * project's endpoint strategy. The constructor stores the service in iface before calling
 * buildDesktopPanelUI, because the tab builders and the inner table model read that field.
 * dependsOn ties the panel to the service and its project.
 */
package com.eviware.soapui.impl.rpc.panels;

import com.eviware.soapui.impl.rpc.XmlRpcMethod;
import com.eviware.soapui.impl.rpc.XmlRpcService;
import com.eviware.soapui.impl.support.actions.ShowOnlineHelpAction;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.components.JXToolBar;
import com.eviware.soapui.support.components.MetricsPanel;
import com.eviware.soapui.ui.support.ModelItemTabViewDesktopPanel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.table.AbstractTableModel;

import org.jdesktop.swingx.JXTable;

/**
 * Root node panel for imported XMLRPC interfaces and operations.
 *
 */

public class XmlRpcRootNodeDesktopPanel extends ModelItemTabViewDesktopPanel<XmlRpcService> {
    /**
     * The same service as the model item, kept in a final field for the tab builders and the table
     * model.
     */
    private final XmlRpcService iface;
    /**
     * Replaced each time the overview tab is built.
     */
    private MetricsPanel metrics;
    private OperationsTableModel operationsTableModel;

    /**
     * Titles of the two tabs, added in this order by addTabs.
     */
    private static final String OVERVIEW_VIEW = "Overview";
    private static final String ENDPOINTS_VIEW = "Service Endpoints";

    public XmlRpcRootNodeDesktopPanel(XmlRpcService XmlRpcServiceNode) {
        super(XmlRpcServiceNode);
        setBorder(createLeftMatteBorder());

        this.iface = XmlRpcServiceNode;

        try {
            buildDesktopPanelUI();
        } catch (Exception e) {
            UISupport.showErrorMessage(e);
        }
    }

    @Override
    protected void addTabs() {
        addTabView(OVERVIEW_VIEW, buildInterfaceOverviewTab());
        addTabView(ENDPOINTS_VIEW, buildEndpointsTab());
    }

    @Override
    protected Component buildToolbar() {
        return null;
    }

    private Component buildInterfaceOverviewTab() {
        metrics = new MetricsPanel();

        // The glue pushes the help button to the trailing edge of the toolbar.
        JXToolBar toolbar = UISupport.createSmallToolbar();
        toolbar.addGlue();
        toolbar.addFixed(UISupport.createToolbarButton(new ShowOnlineHelpAction("/projects/ui/xml-rpc.html")));
        metrics.add(toolbar, BorderLayout.NORTH);

        MetricsPanel.MetricsSection section = metrics.addSection("XMLRPC Definition");
        try {
            // Shown as a URL metric; a failure is reported and the section is still finished.
            section.addMetric("XMLRPC URL", MetricsPanel.MetricType.URL).set(iface.getDefinition());
        } catch (Exception e) {
            UISupport.showErrorMessage(e);
        }
        section.finish();

        section = metrics.addSection("Operations");
        operationsTableModel = new OperationsTableModel();
        JXTable table = section.addTable(operationsTableModel);
        // Column 0 is set to a preferred width of 70; column 1 is raised to 250 only if it is
        // narrower, so 300 stays 300 while 100 becomes 250.
        table.getColumn(0).setPreferredWidth(70);
        if (table.getColumn(1).getPreferredWidth() < 250)
            table.getColumn(1).setPreferredWidth(250);
        section.finish();

        CommonJScrollPane scrollPane = new CommonJScrollPane(metrics);
        scrollPane.setBorder(createViewContainerBorder());
        return scrollPane;
    }

    private Component buildEndpointsTab() {
        // The endpoint strategy comes from the service's project and is configured for this
        // service.
        return iface.getProject().getEndpointStrategy().getConfigurationPanel(iface);
    }

    public boolean dependsOn(ModelItem modelItem) {
        // Uses reference identity, so the result is true only for this exact service object or its
        // project object.
        if (modelItem != getModelItem() && modelItem != getModelItem().getProject())
            return false;

        return true;
    }

    /**
     * Reads iface on every call instead of holding a copy, so rows reflect the operations at the
     * time the table queries the model.
     */
    private class OperationsTableModel extends AbstractTableModel {
        public int getColumnCount() {
            return 2;
        }

        public int getRowCount() {
            return iface.getOperationCount();
        }

        public String getColumnName(int column) {
            switch (column) {
                case 0:
                    return "Name";
                case 1:
                    return "Description";
                default:
                    // Any column index other than 0 or 1 has no name.
                    return null;
            }
        }

        public Object getValueAt(int rowIndex, int columnIndex) {
            // The operation is fetched per cell; column indexes other than 0 and 1 fall through
            // and return null.
            XmlRpcMethod operation = iface.getOperationAt(rowIndex);

            switch (columnIndex) {
                case 0:
                    return operation.getName();
                case 1:
                    return operation.getDescription();
            }

            return null;
        }
    }
}
