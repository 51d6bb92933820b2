/*
 * Model item for a security test, built from its config and owned by a WSDL test case. The test
 * case is passed to the base as parent along with a fixed icon path, and is kept for getTestCase.
 */
package com.eviware.soapui.security;

import com.eviware.soapui.config.SecurityTestConfig;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.TestModelItem;

public class SecurityTest extends AbstractWsdlModelItem<SecurityTestConfig> implements TestModelItem {
    private final WsdlTestCase testCase;

    public SecurityTest(WsdlTestCase testCase, SecurityTestConfig config) {
        super(config, testCase, "/security_test.png");
        this.testCase = testCase;
    }

    public WsdlTestCase getTestCase() {
        return testCase;
    }
}
