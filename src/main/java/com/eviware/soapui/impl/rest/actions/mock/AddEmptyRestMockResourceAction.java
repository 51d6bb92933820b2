/*
 * Adds an empty operation to a REST virtual service from a "METHOD /path" string entered by the
 * user. The text is split into method and path, defaults are filled in, and the new action gets
 * one response before it is selected.
 */
package com.eviware.soapui.impl.rest.actions.mock;

import com.eviware.soapui.impl.rest.mock.RestMockAction;
import com.eviware.soapui.impl.rest.mock.RestMockService;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

public class AddEmptyRestMockResourceAction extends AbstractSoapUIAction<RestMockService> {
    public static final String SOAPUI_ACTION_ID = "AddEmptyRestMockResourceAction";

    public AddEmptyRestMockResourceAction() {
        this("Add Virtual Operation");
    }

    public AddEmptyRestMockResourceAction(String name) {
        super(name, "Adds an empty REST operation to the virtual service");
    }

    @Override
    public void perform(RestMockService mockService, Object param) {
        // Pre-filled with "GET /", so accepting the default creates a root GET operation.
        String value = UISupport.prompt("Method and path of the new operation", getName(), "GET /");
        if (value == null || value.trim().isEmpty()) {
            return;
        }
        RestMockAction action = addMockAction(mockService, value);
        UISupport.select(action);
    }

    /**
     * "post users" gives method "POST" and path "/users"; "/orders" alone gives "GET" and
     * "/orders". The limit of 2 keeps any further spaces inside the path.
     */
    static RestMockAction addMockAction(RestMockService mockService, String methodAndPath) {
        String[] parts = methodAndPath.trim().split("\\s+", 2);
        boolean hasMethod = parts.length == 2;
        String path = hasMethod ? parts[1] : parts[0];
        RestMockAction action = mockService.addEmptyMockAction(hasMethod ? parts[0].toUpperCase() : "GET",
                path.startsWith("/") ? path : "/" + path);
        // Each new operation starts with exactly one response.
        action.addNewMockResponse("Response 1");
        return action;
    }
}
