/*
 * The add-to-virtual-service action for SOAP test request steps, with its own analytics event.
 */
package com.welvitro.servicev;

import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestRequestStep;
import com.eviware.soapui.plugins.ActionConfiguration;

@ActionConfiguration(targetType = WsdlTestRequestStep.class)
public class AddTestRequestToMockServiceAction extends AbstractAddRequestToMockServiceAction<WsdlTestRequestStep> {

    public static final String SOAPUI_ACTION_ID = "AddTestRequestToMockServiceAction";

    public AddTestRequestToMockServiceAction() {
        super();
    }

    @Override
    public void perform(WsdlTestRequestStep target, Object param) {
        Analytics.trackAction(ReadyApiActions.SOAP_STEP_ADD_RESPONSE_TO_VIRTUAL_SERVICE);

        // The helper receives the step's test request rather than the step itself.
        addRequestToMockServiceAction(target.getTestRequest(), param);
    }
}
