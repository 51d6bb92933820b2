/*
 * A menu action on SOAP requests that records an analytics event and then adds the request to a
 * virtual service through the inherited helper.
 */
package com.welvitro.servicev;

import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.plugins.ActionConfiguration;

/**
 * The annotation ties the action to WsdlRequest targets and places it between the two named
 * actions in the request action group.
 */
@ActionConfiguration(targetType = WsdlRequest.class, actionGroup = "WsdlRequestActions", beforeAction = "AddRequestAsMockResponseStepAction", afterAction = "AddRequestToTestCaseAction")
public class AddRequestToMockServiceAction extends AbstractAddRequestToMockServiceAction<WsdlRequest> {

    public static final String SOAPUI_ACTION_ID = "AddRequestToMockServiceAction";

    public AddRequestToMockServiceAction() {
        super();
    }

    @Override
    public void perform(WsdlRequest request, Object param) {
        // Tracking runs before the add, so the event is recorded even if the add itself fails.
        Analytics.trackAction(ReadyApiActions.CREATE_VIRT, "Type", "SOAP",
                "CreatedVirtType", "SOAP",
                "Source", "Definition");

        addRequestToMockServiceAction(request, param);
    }
}
