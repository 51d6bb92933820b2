package com.welvitro.functional.actions.toolbar;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.MessageSupport;

/**
 * The Run / Cancel button of a test case: runs the test case in its editor, or cancels the run going on.
 */
public class RunTestCaseToolBarAction extends AbstractToolBarRunAction<WsdlTestCase> {
    private static final MessageSupport messages = MessageSupport.getMessages(RunTestCaseToolBarAction.class);

    public RunTestCaseToolBarAction() {
        super(messages.get("RunTestCaseToolBarAction.Run"), messages.get("RunTestCaseToolBarAction.Description"),
                WsdlTestCase.class);
    }

    @Override
    public boolean shouldBeEnabledFor(ModelItem selectedModelItem) {
        return selectedModelItem instanceof WsdlTestCase && super.shouldBeEnabledFor(selectedModelItem);
    }

    @Override
    protected void setSelectedModelItem(ModelItem modelItem) {
        super.setSelectedModelItem(modelItem);
        if (modelItem != null) {
            updateSelectedModelItem();
        }
    }

    @Override
    protected void setStopLabel() {
        setLabel(messages.get("RunTestCaseToolBarAction.Cancel"));
    }

    @Override
    protected void setStartLabel() {
        setLabel(messages.get("RunTestCaseToolBarAction.Run"));
    }
}
