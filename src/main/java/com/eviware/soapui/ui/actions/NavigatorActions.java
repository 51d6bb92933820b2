/*
 * Registers seven actions with the given registry, covering new, saved and removed projects, new
 * services, test suites and JMS connections.
 */
package com.eviware.soapui.ui.actions;

import com.eviware.soapui.impl.wsdl.actions.project.AddJmsConnectionAction;
import com.eviware.soapui.impl.wsdl.actions.project.AddNewTestSuiteAction;
import com.eviware.soapui.support.action.SoapUIActionRegistry;

public class NavigatorActions {
    public static void register(SoapUIActionRegistry registry) {
        registry.register(new NewProjectAction());
        registry.register(new SaveProjectAction());
        registry.register(new NewServiceSoapUIAction());
        registry.register(new AddNewTestSuiteAction());
        registry.register(new AddJmsConnectionAction());
        registry.register(new RemoveProjectAction());
        // The flyout's menu entries look up NewServiceSoapUIAction and the GraphQL action by id
        // when they are clicked.
        registry.register(new NewServiceNavigatorFlyoutAction());
    }
}
