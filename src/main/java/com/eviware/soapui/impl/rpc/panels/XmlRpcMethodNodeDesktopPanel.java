/*
 * Builds a read-only desktop view of one XML-RPC method, with no toolbar. The constructor sets a
 * left matte border, then calls buildDesktopPanelUI and shows any exception as an error message
 * instead of throwing it. buildViewContainer puts the method's name, description, joined parameter
 * list and result type into two metrics sections, inside a scroll pane.
 */
package com.eviware.soapui.impl.rpc.panels;

import com.eviware.soapui.impl.rpc.XmlRpcMethod;
import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.components.MetricsPanel;
import com.eviware.soapui.ui.support.ModelItemHeaderDesktopPanel;

import java.awt.Component;
import java.util.List;

public class XmlRpcMethodNodeDesktopPanel extends ModelItemHeaderDesktopPanel<XmlRpcMethod> {
    private MetricsPanel metrics;

    public XmlRpcMethodNodeDesktopPanel(XmlRpcMethod XmlRpcOperationModelItem) {
        super(XmlRpcOperationModelItem);

        setBorder(createLeftMatteBorder());

        try {
            buildDesktopPanelUI();
        } catch (Exception e) {
            UISupport.showErrorMessage(e);
        }
    }

    protected Component buildViewContainer() {
        metrics = new MetricsPanel();
        // Each section is finished even if adding its metrics threw, because the exception is
        // caught before finish is called.
        MetricsPanel.MetricsSection section = metrics.addSection("Common info");

        try {
            section.addMetric("Name:", MetricsPanel.MetricType.STRING).set(getModelItem().getName());
            section.addMetric("Description:", MetricsPanel.MetricType.STRING).set(getModelItem().getDescription());
        } catch (Exception e) {
            UISupport.showErrorMessage(e);
        }

        section.finish();

        section = metrics.addSection("Extended info");
        List<String> paramList = getModelItem().getParametersList();
        // Each parameter gets a trailing semicolon, so ["a", "b"] becomes "a;b;"; an empty list
        // leaves "" and the Parameters row is skipped.
        String param = "";
        for (String curParam : paramList) {
            param += curParam + ";";
        }

        try {
            if (param.length() > 0) {
                section.addMetric("Parameters:", MetricsPanel.MetricType.STRING).set(param);
            }

            // The Result row appears only when the method reports a non-null result type.
            if (getModelItem().getResultType() != null) {
                section.addMetric("Result:", MetricsPanel.MetricType.STRING).set(getModelItem().getResultType());
            }
        } catch (Exception e) {
            UISupport.showErrorMessage(e);
        }
        section.finish();

        CommonJScrollPane scrollPane = new CommonJScrollPane(metrics);
        scrollPane.setBorder(createViewContainerBorder());

        return scrollPane;
    }

    @Override
    protected Component buildToolbar() {
        return null;
    }

}
