/*
 * Toolbar variant of adding an empty REST mock resource: it keeps the base construction and tracks
 * a toolbar analytics event after the inherited perform returns.
 */
package com.eviware.soapui.impl.rest.actions.mock;

import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.impl.rest.mock.RestMockService;

public class AddEmptyRestMockResourceFromToolbarAction extends AddEmptyRestMockResourceAction {
    @Override
    public void perform(RestMockService mockService, Object param) {
        super.perform(mockService, param);

        Analytics.trackAction(ReadyApiActions.ADD_VIRT_OPERATION_FROM_TOOLBAR);
    }
}
