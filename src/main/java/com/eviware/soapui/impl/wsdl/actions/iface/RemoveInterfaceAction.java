/*
 * Answers whether any test case in the interface's project has a test step that depends on the
 * interface. It can also count only test cases that are currently running. Both public checks
 * share one scan over every suite, test case and step, and the scan stops at the first match.
 */
package com.eviware.soapui.impl.wsdl.actions.iface;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.model.iface.Interface;

public class RemoveInterfaceAction {
	private RemoveInterfaceAction() {
	}

	public static boolean hasDependingTests(Interface<?> iface) {
		return findDependingTestCase(iface, false) != null;
	}

	public static boolean hasRunningDependingTests(Interface<?> iface) {
		return findDependingTestCase(iface, true) != null;
	}

	private static WsdlTestCase findDependingTestCase(Interface<?> iface, boolean running) {
		WsdlProject project = (WsdlProject) iface.getProject();
		for (WsdlTestSuite testSuite : project.getTestSuiteList()) {
			for (WsdlTestCase testCase : testSuite.getTestCaseList()) {
				// When only running tests matter, idle test cases are skipped before their steps
				// are examined, so a dependent but idle case does not count.
				if (running && !testCase.isRunning()) {
					continue;
				}
				for (WsdlTestStep step : testCase.getTestStepList()) {
					if (step.dependsOn(iface)) {
						return testCase;
					}
				}
			}
		}
		return null;
	}
}
