package com.welvitro.functional.actions.toolbar;

import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.MessageSupport;

/**
 * The Run / Cancel button of a test suite: runs the test suite in its editor, or cancels the run going on.
 */
public class RunTestSuiteToolBarAction extends AbstractToolBarRunAction<WsdlTestSuite> {
    private static final MessageSupport messages = MessageSupport.getMessages(RunTestSuiteToolBarAction.class);

    public RunTestSuiteToolBarAction() {
        super(messages.get("RunTestSuiteToolBarAction.Run"), messages.get("RunTestSuiteToolBarAction.Description"),
                WsdlTestSuite.class);
    }

    @Override
    public boolean shouldBeEnabledFor(ModelItem selectedModelItem) {
        return selectedModelItem instanceof WsdlTestSuite && super.shouldBeEnabledFor(selectedModelItem);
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
        setLabel(messages.get("RunTestSuiteToolBarAction.Cancel"));
    }

    @Override
    protected void setStartLabel() {
        setLabel(messages.get("RunTestSuiteToolBarAction.Run"));
    }
}
