/*
 * Desktop panel for a standalone XML-RPC request, where the same request is both model item and
 * request. It adds one button to the shared request panel, driven by the
 * "XmlRpcRequestNodeAddToTestCaseAction" delegate. The button is created in init before
 * super.init; createButtonsPanel appends it and setEnabled keeps it in step with the panel.
 */
package com.eviware.soapui.impl.rpc.panels;

import com.eviware.soapui.impl.rpc.XmlRpcRequest;
import com.eviware.soapui.model.iface.SubmitListener;
import com.eviware.soapui.support.action.swing.SwingActionDelegate;

import javax.swing.JButton;
import javax.swing.JPanel;

public class XmlRpcRequestNodeDesktopPanel extends
        XmlRpcAbstractRequestDesktopPanel<XmlRpcRequest, XmlRpcRequest> implements SubmitListener {

    private JButton addToTestCaseButton;

    public XmlRpcRequestNodeDesktopPanel(XmlRpcRequest request) {
        super(request, request);
    }

    @Override
    protected void init(XmlRpcRequest request) {
        // The button is assigned before super.init runs, so it is already non-null if base
        // initialisation calls createButtonsPanel or setEnabled.
        addToTestCaseButton = new JButton(SwingActionDelegate.createDelegate("XmlRpcRequestNodeAddToTestCaseAction",
                getRequest(), null));

        super.init(request);
    }

    protected String getHelpUrl() {
        return "/projects/ui/xml-rpc.html";
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        addToTestCaseButton.setEnabled(enabled);
    }

    @Override
    protected JPanel createButtonsPanel() {
        JPanel buttonsPanel = super.createButtonsPanel();
        buttonsPanel.add(addToTestCaseButton);
        return buttonsPanel;
    }
}
