/*
 * Supplies the REST-specific parts of a dialog that adds request test steps, while the inherited
 * base dialog runs the common flow. It offers a tree of REST APIs, accepts only REST requests and
 * methods as selections, and turns each selection into a test step config. It sets the default
 * assertion choices and the dialog texts, and reports analytics events for adding a test case and
 * creating the test.
 */
package com.welvitro.soapui.ui.dialogs;

import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.impl.wsdl.teststeps.registry.RestRequestStepFactory;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.welvitro.analytics.Analytics;
import com.welvitro.analytics.api.ActionEvent;
import com.welvitro.analytics.impl.events.addstepwindow.rest.AddTestCaseWithRightClickEvent;
import com.welvitro.analytics.impl.events.addstepwindow.rest.ClickAddTestCaseEvent;
import com.welvitro.analytics.impl.events.addstepwindow.rest.ClickCreateTestEvent;
import com.welvitro.soapui.ui.components.ApisTreePanel;
import com.welvitro.soapui.ui.components.RestApisTreePanel;

import java.util.stream.Collectors;

public class AddRestRequestTestStepDialog extends AddRequestTestStepBaseDialog {
    private static final MessageSupport messages = MessageSupport.getMessages(
            AddRestRequestTestStepDialog.class);

    public AddRestRequestTestStepDialog(ModelItem modelItem) {
        super(modelItem, messages.get("AddRestRequestTestStepDialog.Title"));
    }

    @Override
    protected void buildAssertions() {
        assertions.add(buildStatusCodeAssertionPanelHolder());
        assertions.add(buildValidResponseAssertionPanelHolder());
    }

    @Override
    protected ApisTreePanel buildApisTree() {
        return new RestApisTreePanel(calledModelItem);
    }

    @Override
    protected boolean isTargetModelItem(ModelItem modelItem) {
        // Any other model item returns false, so only REST requests and methods can become test
        // steps.
        if ((modelItem instanceof RestRequest) || (modelItem instanceof RestMethod)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected TestStepConfig createTestStepConfig(
            ModelItem modelItem,
            String testStepName) {
        // Anything that is not a RestMethod is cast to RestRequest, so the item passed in must
        // first pass isTargetModelItem, or the cast throws ClassCastException.
        if (modelItem instanceof RestMethod) {
            return RestRequestStepFactory.createConfig((RestMethod)modelItem, testStepName);
        } else {
            return RestRequestStepFactory.createConfig((RestRequest)modelItem, testStepName);
        }
    }

    @Override
    protected void trackCreateTestEvent(int steps) {
        // Only assertions the user ticked are counted, and their ids are sorted so the same choice
        // always gives the same text; for example, ticked ids "valid" and "status" give "status,
        // valid".
        String assertions = getAssertions().stream()
                .filter(AddRequestTestStepBaseDialog.AssertionHolder::isAddAssertion)
                .map(AddRequestTestStepBaseDialog.AssertionHolder::getAnalyticsId)
                .sorted()
                .collect(Collectors.joining(", "));
        // When nothing is ticked, the joined text is empty, so the event reports "none" instead of
        // a blank value.
        Analytics.getAnalyticsManager().trackEvent(
                new ClickCreateTestEvent(assertions.isEmpty() ? "none" : assertions, steps));
    }

    @Override
    protected void trackCreateTestCasePopupMenuAnalytics() {
        Analytics.getAnalyticsManager().trackEvent(new AddTestCaseWithRightClickEvent());
    }

    @Override
    protected ActionEvent getEventOnAddTestCase() {
        return new ClickAddTestCaseEvent();
    }

    @Override
    protected String getNoItemSelectedErrorMessage() {
        return messages.get("AddRestRequestTestStepDialog.No.requests.Error.message");
    }

    @Override
    protected String getDefaultTestStepName() {
        return messages.get("AddRestRequestTestStepDialog.StepNameTextField.Text");
    }
}
