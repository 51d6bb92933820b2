/*
 * Generates a test suite from a REST service. The suite is named after the service, the user may
 * edit the name, and it is added to the service's project. Each resource that has methods gets one
 * test case. Each method contributes one REST request step per request, or one step built from the
 * method itself when it has no requests. Finally the suite is selected and shown.
 */
package com.eviware.soapui.impl.rest.actions.service;

import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.registry.RestRequestStepFactory;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;

public class GenerateRestTestSuiteNavigatorFlyoutAction {
    private static final MessageSupport messages = MessageSupport.getMessages(GenerateRestTestSuiteNavigatorFlyoutAction.class);

    public WsdlTestSuite generateTestSuite(AbstractRestService service, boolean askForName) {
        // For example, a service named "Pets" proposes "Pets TestSuite".
        String name = service.getName() + " TestSuite";
        if (askForName) {
            name = UISupport.prompt(messages.get("GenerateRestTestSuiteNavigatorFlyoutAction.Prompt"),
                    messages.get("GenerateRestTestSuiteNavigatorFlyoutAction.Title"), name);
            // A cancelled prompt (null) or an empty answer returns null before anything is
            // created.
            if (StringUtils.isNullOrEmpty(name)) {
                return null;
            }
        }
        WsdlTestSuite testSuite = service.getProject().addNewTestSuite(name.trim());
        for (RestResource resource : service.getAllResources()) {
            // Resources without methods get no test case at all. Methods without requests are
            // still covered by the branch below.
            if (resource.getRestMethodList().isEmpty()) {
                continue;
            }
            WsdlTestCase testCase = testSuite.addNewTestCase(resource.getName() + " TestCase");
            for (RestMethod method : resource.getRestMethodList()) {
                if (method.getRequestList().isEmpty()) {
                    // The step is built from the method and named after it alone, so a method with
                    // no requests still appears in the test case.
                    testCase.insertTestStep(RestRequestStepFactory.createConfig(method, method.getName()), -1);
                }
                for (RestRequest request : method.getRequestList()) {
                    // Steps are named "method - request". For example, method "List" and request
                    // "Request 1" give "List - Request 1".
                    testCase.insertTestStep(RestRequestStepFactory.createConfig(request,
                            method.getName() + " - " + request.getName()), -1);
                }
            }
        }
        UISupport.selectAndShow(testSuite);
        return testSuite;
    }
}
