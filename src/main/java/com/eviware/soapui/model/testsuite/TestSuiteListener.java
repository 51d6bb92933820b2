/*
 * Notified as test cases, test steps and security tests are added to or removed from a suite; step
 * callbacks also carry the position index.
 */
package com.eviware.soapui.model.testsuite;

import com.eviware.soapui.security.SecurityTest;

public interface TestSuiteListener {
    void testCaseAdded(TestCase testCase);

    void testCaseRemoved(TestCase testCase);

    void testStepAdded(TestStep testStep, int index);

    void testStepRemoved(TestStep testStep, int index);

    void securityTestAdded(SecurityTest securityTest);

    void securityTestRemoved(SecurityTest securityTest);
}
