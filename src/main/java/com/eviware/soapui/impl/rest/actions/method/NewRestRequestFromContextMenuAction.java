/*
 * Context-menu variant of the new REST request action, registered for REST methods: it runs the
 * inherited creation and then tracks an analytics event marking the request as REST.
 */
package com.eviware.soapui.impl.rest.actions.method;

import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.plugins.ActionConfiguration;

@ActionConfiguration(targetType = RestMethod.class)
public class NewRestRequestFromContextMenuAction extends NewRestRequestAction {

    @Override
    public void perform(RestMethod method, Object param) {
        super.perform(method, param);
        Analytics.trackAction(ReadyApiActions.CREATE_REQUEST, "Type", "REST", "CreatedRequestType", "REST");
    }
}
