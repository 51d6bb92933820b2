/*
 * Prompts for a name, then adds a security test with that name to the given test case and selects
 * it.
 */
package com.eviware.soapui.security;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;

public class SecurityTestCreator {
    public SecurityTest createSecurityTest(WsdlTestCase testCase, Object param) {
        String name = UISupport.prompt("Specify name of Security Test", "New Security Test",
                "SecurityTest " + (testCase.getSecurityTestCount() + 1));
        if (!StringUtils.hasContent(name)) {
            return null;
        }
        SecurityTest securityTest = testCase.addNewSecurityTest(name.trim());
        UISupport.select(securityTest);
        return securityTest;
    }
}
