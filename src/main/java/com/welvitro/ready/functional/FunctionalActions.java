/*
 * Registers the functional-testing actions with a SoapUI action registry and tells the panel
 * builder registry how to open test cases and test suites in desktop panels. Each panel builder is
 * an EmptyPanelBuilder that overrides only two methods: it reports that a desktop panel exists,
 * and it builds a new panel for the given model item on each call. Request test step actions are
 * registered at the end through their own static helper.
 */
package com.welvitro.ready.functional;

import com.eviware.soapui.impl.EmptyPanelBuilder;
import com.eviware.soapui.impl.rest.actions.request.AddRequestTestStepActions;
import com.eviware.soapui.impl.wsdl.actions.testcase.AddWsdlTestStepAction;
import com.eviware.soapui.impl.wsdl.actions.testcase.DebugGroovyScriptAction;
import com.eviware.soapui.impl.wsdl.actions.testcase.EditGroovyScriptAction;
import com.eviware.soapui.impl.wsdl.actions.testcase.OpenTestCaseAction;
import com.eviware.soapui.impl.wsdl.actions.testcase.TestCaseTestRunnerAction;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.actions.testsuite.AddNewTestCaseAction;
import com.eviware.soapui.impl.wsdl.actions.testsuite.OpenTestSuiteAction;
import com.eviware.soapui.impl.wsdl.actions.testsuite.TestSuiteTestRunnerAction;
import com.eviware.soapui.impl.wsdl.panels.testcase.WsdlTestCaseDesktopPanel;
import com.eviware.soapui.impl.wsdl.panels.testsuite.WsdlTestSuiteDesktopPanel;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.util.PanelBuilderRegistry;
import com.eviware.soapui.security.SecurityTestCreator;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.eviware.soapui.ui.desktop.DesktopPanel;

public class FunctionalActions {
    public static void register(SoapUIActionRegistry registry) {
        registry.register(new OpenTestCaseAction());
        // The builder is registered against the WsdlTestCase class through a static call, not
        // through the registry argument.
        PanelBuilderRegistry.register(WsdlTestCase.class, new EmptyPanelBuilder<WsdlTestCase>() {
            @Override
            public boolean hasDesktopPanel() {
                return true;
            }

            @Override
            public DesktopPanel buildDesktopPanel(WsdlTestCase testCase) {
                return new WsdlTestCaseDesktopPanel(testCase);
            }
        });
        registry.register(new OpenTestSuiteAction());
        PanelBuilderRegistry.register(WsdlTestSuite.class, new EmptyPanelBuilder<WsdlTestSuite>() {
            @Override
            public boolean hasDesktopPanel() {
                return true;
            }

            @Override
            public DesktopPanel buildDesktopPanel(WsdlTestSuite testSuite) {
                return new WsdlTestSuiteDesktopPanel(testSuite);
            }
        });
        registry.register(new AddNewTestCaseAction());
        registry.register(new TestSuiteTestRunnerAction());
        registry.register(new TestCaseTestRunnerAction());
        registry.register(new AddWsdlTestStepAction());
        // This action is given SecurityTestCreator::new as a factory rather than a ready instance,
        // while ProjectOverviewNewSecurityTestAction creates its own creator directly.
        registry.register(new AddNewSecurityTestAction(SecurityTestCreator::new));
        registry.register(new ProjectOverviewNewSecurityTestAction());
        registry.register(new EditGroovyScriptAction());
        registry.register(new DebugGroovyScriptAction());
        AddRequestTestStepActions.register(registry);
    }
}
