package com.welvitro.ready.functional;

import com.eviware.soapui.impl.wsdl.actions.testcase.AddWsdlTestStepAction;
import com.eviware.soapui.impl.wsdl.actions.testcase.DebugGroovyScriptAction;
import com.eviware.soapui.impl.wsdl.actions.testcase.EditGroovyScriptAction;
import com.eviware.soapui.impl.wsdl.actions.testcase.TestCaseTestRunnerAction;
import com.eviware.soapui.impl.wsdl.actions.testsuite.AddNewTestCaseAction;
import com.eviware.soapui.impl.wsdl.actions.testsuite.TestSuiteTestRunnerAction;
import com.eviware.soapui.security.SecurityTestCreator;
import com.eviware.soapui.support.action.SoapUIActionRegistry;

/**
 * Registers the actions of test suites, test cases, steps and security tests.
 */
public class FunctionalActions {
	public static void register(SoapUIActionRegistry registry) {
		registry.register(new AddNewTestCaseAction());
		registry.register(new TestSuiteTestRunnerAction());
		registry.register(new TestCaseTestRunnerAction());
		registry.register(new AddWsdlTestStepAction());
		registry.register(new AddNewSecurityTestAction(SecurityTestCreator::new));
		registry.register(new ProjectOverviewNewSecurityTestAction());
		registry.register(new EditGroovyScriptAction());
		registry.register(new DebugGroovyScriptAction());
	}
}
