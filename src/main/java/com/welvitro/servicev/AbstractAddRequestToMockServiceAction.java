/*
 * Copies a request's last response into a virtual service of the request's project. It prompts for
 * the service name and creates the service, its mock operation and a new response as needed.
 * Subclasses call addRequestToMockServiceAction from their perform, and the static addResponse can
 * also be called on its own.
 */
package com.welvitro.servicev;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.impl.wsdl.mock.WsdlMockOperation;
import com.eviware.soapui.impl.wsdl.mock.WsdlMockResponse;
import com.eviware.soapui.impl.wsdl.mock.WsdlMockService;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.ModelItemNamer;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

public abstract class AbstractAddRequestToMockServiceAction<T extends ModelItem> extends AbstractSoapUIAction<T> {

    protected AbstractAddRequestToMockServiceAction() {
        super("Add to Virtual Service", "Adds the request's response to a virtual service");
    }

    protected void addRequestToMockServiceAction(WsdlRequest request, Object param) {
        WsdlProject project = request.getProject();
        // The first existing service is offered as the default; with none, the name comes from the
        // interface, so an interface Billing suggests "Billing Virtual Service".
        String defaultName = project.getMockServiceCount() > 0 ? project.getMockServiceList().get(0).getName()
                : request.getOperation().getInterface().getName() + " Virtual Service";
        String name = UISupport.prompt("Virtual service to add the response to (a new one is made for a new name)",
                getName(), defaultName);
        // A cancelled prompt (null) or an empty name aborts without changing the project.
        if (StringUtils.isNullOrEmpty(name)) {
            return;
        }
        WsdlMockService mockService = null;
        // Matching is exact and has no break, so with duplicate names the last service wins; an
        // unmatched name becomes a new service.
        for (WsdlMockService candidate : project.getMockServiceList()) {
            if (candidate.getName().equals(name)) {
                mockService = candidate;
            }
        }
        if (mockService == null) {
            mockService = project.addNewMockService(name);
        }
        addResponse(mockService, request);
        UISupport.showDesktopPanel(mockService);
    }

    public static WsdlMockResponse addResponse(WsdlMockService mockService, WsdlRequest request) {
        WsdlMockOperation mockOperation = null;
        for (WsdlMockOperation candidate : mockService.getMockOperationList()) {
            // Mock operations are matched by identity against the request's operation.
            if (candidate.getOperation() == request.getOperation()) {
                mockOperation = candidate;
            }
        }
        if (mockOperation == null) {
            mockOperation = mockService.addNewMockOperation(request.getOperation());
        }
        // ModelItemNamer picks a "Response" name that none of the operation's existing responses
        // uses.
        WsdlMockResponse response = mockOperation.addNewMockResponse(
                ModelItemNamer.createName("Response", mockOperation.getMockResponses()));
        String content = request.getResponseContentAsString();
        // With no recorded response content, a response generated for the operation is stored
        // instead.
        response.setResponseContent(StringUtils.hasContent(content) ? content : request.getOperation().createResponse(true));
        return response;
    }
}
