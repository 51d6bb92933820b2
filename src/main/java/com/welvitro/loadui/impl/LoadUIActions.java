package com.welvitro.loadui.impl;

import com.eviware.loadui.ui.actions.AddNewLoadTestFromTestCaseAction;
import com.eviware.loadui.ui.actions.GenerateLoadUITestsTestSuiteAction;
import com.eviware.loadui.ui.actions.project.NewLoadUITestAction;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.welvitro.loadui.impl.rest.actions.request.GenerateLoadTestFromRestRequestAction;
import com.welvitro.loadui.impl.wsdl.actions.request.GenerateLoadTestFromRequestAction;

/**
 * Registers the load-test actions: the Load tests node's "+", and creating load tests from requests, test cases
 * and test suites. Registered after the other actions, so that none of them becomes an item's default action.
 */
public class LoadUIActions {
    public static void register(SoapUIActionRegistry registry) {
        registry.register(new NewLoadUITestAction());
        registry.register(new GenerateLoadTestFromRestRequestAction());
        registry.register(new GenerateLoadTestFromRequestAction());
        registry.register(new AddNewLoadTestFromTestCaseAction());
        registry.register(new GenerateLoadUITestsTestSuiteAction());
    }
}
