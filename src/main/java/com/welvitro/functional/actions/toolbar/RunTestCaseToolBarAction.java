/*
 * Ties the generic run toolbar action to WSDL test cases and their message keys.
 */
package com.welvitro.functional.actions.toolbar;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;

public class RunTestCaseToolBarAction extends RunModelItemToolBarAction<WsdlTestCase> {
    public RunTestCaseToolBarAction() {
        super(WsdlTestCase.class, "RunTestCaseToolBarAction");
    }
}
