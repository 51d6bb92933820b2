/*
 * The SOAP variant of AddRequestTestStepBaseDialog. It supplies a SOAP API tree and accepts WSDL
 * requests and operations as targets. It builds the test step config from the chosen item and
 * offers status-code and valid-response assertion options. It also provides the localized texts
 * and the analytics events the base dialog sends when a test is created, or a test case is added
 * by button or right-click menu.
 */
package com.welvitro.soapui.ui.dialogs;

import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.wsdl.WsdlOperation;
import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.impl.wsdl.teststeps.registry.WsdlTestRequestStepFactory;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.welvitro.analytics.Analytics;
import com.welvitro.analytics.api.ActionEvent;
import com.welvitro.analytics.impl.events.addstepwindow.soap.AddTestCaseWithRightClickEvent;
import com.welvitro.analytics.impl.events.addstepwindow.soap.ClickAddTestCaseEvent;
import com.welvitro.analytics.impl.events.addstepwindow.soap.ClickCreateTestEvent;
import com.welvitro.soapui.ui.components.ApisTreePanel;
import com.welvitro.soapui.ui.components.SoapApisTreePanel;

import java.util.stream.Collectors;

public class AddSoapRequestTestStepDialog extends AddRequestTestStepBaseDialog {
    private static final MessageSupport messages = MessageSupport.getMessages(AddSoapRequestTestStepDialog.class);

    public AddSoapRequestTestStepDialog(ModelItem modelItem) {
        super(modelItem, messages.get("AddSoapRequestTestStepDialog.Title"));
    }

    @Override
    protected void buildAssertions() {
        // The assertion options appear in the order they are added here.
        assertions.add(buildStatusCodeAssertionPanelHolder());
        assertions.add(buildValidResponseAssertionPanelHolder());
    }

    @Override
    protected ApisTreePanel buildApisTree() {
        return new SoapApisTreePanel(calledModelItem);
    }

    @Override
    protected boolean isTargetModelItem(ModelItem modelItem) {
        return modelItem instanceof WsdlRequest || modelItem instanceof WsdlOperation;
    }

    @Override
    protected TestStepConfig createTestStepConfig(ModelItem modelItem, String testStepName) {
        // Operations are checked first, and anything else is cast to WsdlRequest. Only items
        // accepted by isTargetModelItem may be passed, otherwise a ClassCastException is thrown.
        if (modelItem instanceof WsdlOperation) {
            return WsdlTestRequestStepFactory.createConfig((WsdlOperation) modelItem, testStepName);
        }
        return WsdlTestRequestStepFactory.createConfig((WsdlRequest) modelItem, testStepName);
    }

    @Override
    protected void trackCreateTestEvent(int steps) {
        // Only the assertions the user enabled are reported, by analytics id and sorted, so the
        // same choice always gives the same string. For example, ids "b" and "a" give "a, b", and
        // no enabled assertion gives "none". The steps count is passed through unchanged.
        String assertions = getAssertions().stream()
                .filter(AddRequestTestStepBaseDialog.AssertionHolder::isAddAssertion)
                .map(AddRequestTestStepBaseDialog.AssertionHolder::getAnalyticsId)
                .sorted()
                .collect(Collectors.joining(", "));
        Analytics.getAnalyticsManager().trackEvent(
                new ClickCreateTestEvent(assertions.isEmpty() ? "none" : assertions, steps));
    }

    @Override
    protected void trackCreateTestCasePopupMenuAnalytics() {
        Analytics.getAnalyticsManager().trackEvent(new AddTestCaseWithRightClickEvent());
    }

    @Override
    protected ActionEvent getEventOnAddTestCase() {
        // A new event object is returned on each call, for the base dialog to track.
        return new ClickAddTestCaseEvent();
    }

    @Override
    protected String getNoItemSelectedErrorMessage() {
        return messages.get("AddSoapRequestTestStepDialog.No.requests.Error.message");
    }

    @Override
    protected String getDefaultTestStepName() {
        return messages.get("AddSoapRequestTestStepDialog.StepNameTextField.Text");
    }
}
