/*
 * Registers two context actions that add a request to a test case as a test step, one for REST and
 * one for SOAP. `register` pairs each action with a predicate on the selected model item. Each
 * nested action's `perform` only builds the matching step action for the target and calls its
 * `actionPerformed`, so all the real work happens in that step action.
 */
package com.eviware.soapui.impl.rest.actions.request;

import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.impl.wsdl.WsdlOperation;
import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

public class AddRequestTestStepActions {
    /**
     * Shared by both nested actions; each looks up its title and description under keys prefixed
     * with its own class name.
     */
    private static final MessageSupport messages = MessageSupport.getMessages(AddRequestTestStepActions.class);

    public static void register(SoapUIActionRegistry registry) {
        // Offered for REST methods, REST requests and test cases. A `WsdlTestCase` passes both
        // predicates, so both actions are offered on a test case.
        registry.register(new AddRestRequestToTestCaseAction(),
                item -> item instanceof RestMethod || item instanceof RestRequest || item instanceof WsdlTestCase);
        // The SOAP counterpart, offered for WSDL operations, WSDL requests and test cases.
        registry.register(new AddSoapRequestToTestCaseAction(),
                item -> item instanceof WsdlOperation || item instanceof WsdlRequest || item instanceof WsdlTestCase);
    }

    @ActionConfiguration(targetType = ModelItem.class)
    public static class AddRestRequestToTestCaseAction extends AbstractSoapUIAction<ModelItem> {
        public AddRestRequestToTestCaseAction() {
            super(messages.get("AddRestRequestToTestCaseAction.Title"),
                    messages.get("AddRestRequestToTestCaseAction.Description"));
        }

        @Override
        public void perform(ModelItem target, Object param) {
            // `param` is ignored; null is passed as the step action's second constructor argument
            // and as the event.
            new AddRestRequestTestStepAction(target, null).actionPerformed(null);
        }
    }

    @ActionConfiguration(targetType = ModelItem.class)
    public static class AddSoapRequestToTestCaseAction extends AbstractSoapUIAction<ModelItem> {
        public AddSoapRequestToTestCaseAction() {
            super(messages.get("AddSoapRequestToTestCaseAction.Title"),
                    messages.get("AddSoapRequestToTestCaseAction.Description"));
        }

        @Override
        public void perform(ModelItem target, Object param) {
            new AddSoapRequestTestStepAction(target, null).actionPerformed(null);
        }
    }
}
