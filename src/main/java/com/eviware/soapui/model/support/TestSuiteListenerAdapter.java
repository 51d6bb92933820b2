/*
 * Implements every TestSuiteListener callback as a no-op, so a subclass overrides only the test
 * case, test step or security test events it cares about and ignores the rest, including the step
 * index arguments.
 */
package com.eviware.soapui.model.support;

import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.model.testsuite.TestStep;
import com.eviware.soapui.model.testsuite.TestSuiteListener;
import com.eviware.soapui.security.SecurityTest;

public class TestSuiteListenerAdapter implements TestSuiteListener {
    public void testCaseAdded(TestCase testCase) {
    }

    public void testCaseRemoved(TestCase testCase) {
    }

    public void testStepAdded(TestStep testStep, int index) {
    }

    public void testStepRemoved(TestStep testStep, int index) {
    }

    public void securityTestAdded(SecurityTest securityTest) {
    }

    public void securityTestRemoved(SecurityTest securityTest) {
    }
}
