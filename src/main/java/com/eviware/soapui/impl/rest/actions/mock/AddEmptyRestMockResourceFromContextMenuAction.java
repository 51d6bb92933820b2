/*
 * Context-menu variant of adding an empty REST mock resource, registered for REST mock services.
 * It passes a localized name to the base action and tracks a context-menu analytics event once the
 * inherited perform returns.
 */
package com.eviware.soapui.impl.rest.actions.mock;

import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.impl.rest.mock.RestMockService;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;

@ActionConfiguration(targetType = RestMockService.class)
public class AddEmptyRestMockResourceFromContextMenuAction extends AddEmptyRestMockResourceAction {

    private static final MessageSupport messages = MessageSupport.getMessages(AddEmptyRestMockResourceFromContextMenuAction.class);

    public AddEmptyRestMockResourceFromContextMenuAction() {
        // The display name is looked up from this class's own message bundle.
        super(messages.get("AddEmptyRestMockResourceFromContextMenuAction.Name"));
    }

    @Override
    public void perform(RestMockService mockService, Object param) {
        super.perform(mockService, param);

        Analytics.trackAction(ReadyApiActions.ADD_VIRT_OPERATION_FROM_CONTEXT_MENU);
    }
}
