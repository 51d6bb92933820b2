/*
 * Ties the generic run toolbar action to WSDL test suites and their message keys.
 */
package com.welvitro.functional.actions.toolbar;

import com.eviware.soapui.impl.wsdl.WsdlTestSuite;

public class RunTestSuiteToolBarAction extends RunModelItemToolBarAction<WsdlTestSuite> {
    public RunTestSuiteToolBarAction() {
        super(WsdlTestSuite.class, "RunTestSuiteToolBarAction");
    }
}
