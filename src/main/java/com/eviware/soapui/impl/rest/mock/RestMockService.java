/*
 * A mock service whose operations are `RestMockAction` objects backed by the
 * `RESTMockActionConfig` entries of its config. The constructor builds operations from the entries
 * already present. Each add method first creates a new config entry and then wraps it in an
 * action, so config entries and operations are created together. Actions can be added empty,
 * copied from an existing config, or generated from a `RestResource` with one action per HTTP
 * method.
 */
package com.eviware.soapui.impl.rest.mock;

import com.eviware.soapui.config.RESTMockActionConfig;
import com.eviware.soapui.config.RESTMockServiceConfig;
import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.mock.AbstractMockService;
import com.eviware.soapui.model.iface.Operation;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.xmlbeans.XmlObject;

public class RestMockService extends AbstractMockService<RestMockAction, RESTMockServiceConfig> {
    public static final String ICON_NAME = "/restMockService.png";

    public RestMockService(WsdlProject project, RESTMockServiceConfig config) {
        super(config, project, ICON_NAME);
        // Runs after the base constructor has stored the config, so the existing mock action
        // entries can be wrapped.
        initOperations(config.getRestMockActionList());
    }

    @Override
    protected RestMockAction createOperation(XmlObject operationConfig) {
        // The cast requires every operation config handed in to be a `RESTMockActionConfig`.
        return new RestMockAction(this, (RESTMockActionConfig) operationConfig);
    }

    @Override
    protected void removeOperationConfig(int index) {
        // Removes the config entry at the index supplied by the base class.
        getConfig().removeRestMockAction(index);
    }

    @Override
    public RestMockRequest createMockRequest(HttpServletRequest request) {
        // Each request is built with this service's path.
        return new RestMockRequest(request, getPath());
    }

    @Override
    public String getMockServiceType() {
        return MOCKSERVICE_TYPE_REST;
    }

    RestMockAction addMockAction(RESTMockActionConfig config) {
        // A fresh entry is added and `set` copies the given config's contents into it, so the
        // caller's config object itself is not inserted.
        RESTMockActionConfig added = getConfig().addNewRestMockAction();
        added.set(config);
        return addOperation(new RestMockAction(this, added));
    }

    public RestMockAction addEmptyMockAction(String method, String path) {
        RESTMockActionConfig config = getConfig().addNewRestMockAction();
        // The action is named after its path, for example "/pets".
        config.setName(path);
        config.setMethod(method);
        config.setResourcePath(path);
        return addOperation(new RestMockAction(this, config));
    }

    @Override
    public RestMockAction addNewMockOperation(Operation operation) {
        // Anything other than a `RestResource` gives null. A resource gives an empty GET action at
        // its full path.
        return operation instanceof RestResource ? addEmptyMockAction("GET", ((RestResource) operation).getFullPath(true)) : null;
    }

    @Override
    public List<RestMockAction> addNewPopulatedMockOperation(Operation operation) {
        List<RestMockAction> result = new ArrayList<>();
        if (!(operation instanceof RestResource)) {
            return result;
        }
        RestResource resource = (RestResource) operation;
        List<String> methods = new ArrayList<>();
        for (RestMethod method : resource.getRestMethodList()) {
            // One verb per method. Two methods with the same verb produce two actions with the
            // same verb and path.
            methods.add(method.getMethod().name());
        }
        if (methods.isEmpty()) {
            // A resource with no methods still gets a single GET action.
            methods.add("GET");
        }
        for (String method : methods) {
            RestMockAction action = addEmptyMockAction(method, resource.getFullPath(true));
            // Each generated action starts with one response named "Response 1".
            action.addNewMockResponse("Response 1");
            result.add(action);
        }
        return result;
    }
}
