/*
 * Desktop panel for an XML-RPC test step that wraps the base request editor in an inspector panel.
 * Its Assertions inspector shows the assertion count in its title and the test request's assertion
 * status as its icon. A listener registered in the constructor retitles the inspector when
 * assertions change, and the icon is refreshed after each submit and on status property changes.
 * buildToolbar creates the add-assertion button that createButtonsPanel appends and setEnabled
 * toggles. setContent and removeContent swap the inspector panel's main component.
 */
package com.eviware.soapui.impl.rpc.panels;

import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.impl.rpc.XmlRpcRequest;
import com.eviware.soapui.impl.rpc.XmlRpcTestStepRequest;
import com.eviware.soapui.impl.wsdl.panels.teststeps.AssertionsPanel;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestRequest;
import com.eviware.soapui.impl.wsdl.teststeps.actions.AddAssertionAction;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.iface.Submit;
import com.eviware.soapui.model.iface.SubmitContext;
import com.eviware.soapui.model.testsuite.Assertable;
import com.eviware.soapui.model.testsuite.AssertionsListener;
import com.eviware.soapui.model.testsuite.TestAssertion;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.components.JComponentInspector;
import com.eviware.soapui.support.components.JInspectorPanel;
import com.eviware.soapui.support.components.JInspectorPanelFactory;
import com.eviware.soapui.support.walkthrough.WalkthroughUtils;

import java.awt.Component;
import java.beans.PropertyChangeEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class XmlRpcTestStepDesktopPanel extends XmlRpcAbstractRequestDesktopPanel<XmlRpcTestStepRequest, XmlRpcRequest> {
    private JInspectorPanel inspectorPanel;
    private AssertionsPanel assertionsPanel;
    private JComponentInspector<?> assertionInspector;
    /**
     * Created at field initialisation, so it exists before the constructor registers it on the
     * test request.
     */
    private InternalAssertionsListener assertionsListener = new InternalAssertionsListener();
    private JButton addAssertionButton;

    public XmlRpcTestStepDesktopPanel(XmlRpcTestStepRequest modelItem) {
        // The test step is the model item, and its test request is the request being edited.
        super(modelItem, modelItem.getTestRequest());


        modelItem.getTestRequest().addAssertionsListener(assertionsListener);
    }

    @Override
    protected JComponent buildContent() {
        JComponent component = super.buildContent();

        // The base content becomes the main component, with inspectors attached beside it.
        inspectorPanel = JInspectorPanelFactory.build(component);

        assertionsPanel = buildAssertionsPanel(getModelItem());

        // The title captures the count at build time, for example "Assertions (3)"; the listener
        // below keeps it current. The call-out overrides defer to WalkthroughUtils.
        assertionInspector = new JComponentInspector<JComponent>(assertionsPanel, "Assertions ("
                + getModelItem().getAssertionCount() + ")", "Assertions for this Request", true) {
            @Override
            public void showInspectorCallOut(JComponent component) {
                WalkthroughUtils.showAssertionsCallOut(component);
            }

            @Override
            public boolean shouldShowInspectorCallOut() {
                return WalkthroughUtils.shouldShowAssertionsCallOut();
            }
        };
        inspectorPanel.addInspector(assertionInspector);

        // The divider starts at 60 percent of the available space.
        inspectorPanel.setDefaultDividerLocation(0.6f);
        inspectorPanel.setCurrentInspector("Assertions");

        // Called only after inspectorPanel and assertionInspector are assigned, because
        // updateStatusIcon dereferences both.
        updateStatusIcon();

        return inspectorPanel.getComponent();
    }

    @Override
    protected Component buildToolbar() {
        // Assigned before super.buildToolbar, so the button exists if that call leads to
        // createButtonsPanel; the request is cast to Assertable for the action.
        addAssertionButton = new JButton(new AddAssertionAction((Assertable) getRequest(), null, false));
        return super.buildToolbar();
    }

    /**
     * This dereferences addAssertionButton and assertionsPanel, so it needs buildToolbar and
     * buildContent to have run first.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        addAssertionButton.setEnabled(enabled);
        assertionsPanel.setEnabled(enabled);
    }

    /**
     * UNKNOWN only changes the icon, VALID sets the valid icon and deactivates the inspector
     * panel, FAILED sets the failed icon and activates the assertions inspector; other statuses
     * change nothing.
     */
    private void updateStatusIcon() {
        Assertable.AssertionStatus status = getModelItem().getTestRequest().getAssertionStatus();
        switch (status) {
            case UNKNOWN: {
                assertionInspector.setIcon(UISupport.createImageIcon("/unknown_assertion.png"));
            }
            break;
            case VALID: {
                assertionInspector.setIcon(UISupport.createImageIcon("/valid_assertion.png"));
                inspectorPanel.deactivate();
            }
            break;
            case FAILED: {
                assertionInspector.setIcon(UISupport.createImageIcon("/failed_assertion.png"));
                inspectorPanel.activate(assertionInspector);
            }
            break;
        }
    }

    @Override
    protected String getHelpUrl() {
        return "/soapui/steps/xml-rpc-request.html";
    }

    protected Submit doSubmit(boolean runFromToolbar) throws Request.SubmitException {
        // Analytics is recorded only for runs not started from the toolbar; both paths then submit
        // through the base class.
        if (!runFromToolbar) {

            Analytics.trackAction(ReadyApiActions.RUN_TEST_STEP, "Type", "XML-RPC", "RunTestStepType", "XML-RPC");
        }
        return super.doSubmit(runFromToolbar);
    }

    public void afterSubmit(Submit submit, SubmitContext context) {
        super.afterSubmit(submit, context);

        // The icon is left alone once the panel has closed.
        if (!isHasClosed()) {
            updateStatusIcon();
        }
    }

    @Override
    protected JPanel createButtonsPanel() {
        JPanel buttonsPanel = super.createButtonsPanel();
        buttonsPanel.add(addAssertionButton);
        return buttonsPanel;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);

        // The base class handles the event first; only the test request status property refreshes
        // the icon.
        if (evt.getPropertyName().equals(WsdlTestRequest.STATUS_PROPERTY)) {
            updateStatusIcon();
        }
    }

    public void setContent(JComponent content) {
        inspectorPanel.setContentComponent(content);
    }

    @Override
    public void removeContent(JComponent content) {
        // The argument is ignored; the inspector panel's content is always cleared.
        inspectorPanel.setContentComponent(null);
    }

    /**
     * All three events recompute the title the same way; removing one of three assertions gives
     * "Assertions (2)".
     */
    private final class InternalAssertionsListener implements AssertionsListener {

        @Override
        public void assertionAdded(TestAssertion assertion) {
            assertionInspector.setTitle("Assertions (" + getModelItem().getAssertionCount() + ")");
        }

        @Override
        public void assertionRemoved(TestAssertion assertion) {
            assertionInspector.setTitle("Assertions (" + getModelItem().getAssertionCount() + ")");
        }

        @Override
        public void assertionMoved(TestAssertion assertion, int direction) {
            assertionInspector.setTitle("Assertions (" + getModelItem().getAssertionCount() + ")");
        }
    }
}
