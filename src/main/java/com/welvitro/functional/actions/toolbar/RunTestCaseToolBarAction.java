package com.welvitro.functional.actions.toolbar;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;

/**
 * The Run / Cancel button of a test case: runs the test case in its editor, or cancels the run going on.
 */
public class RunTestCaseToolBarAction extends RunModelItemToolBarAction<WsdlTestCase> {
    public RunTestCaseToolBarAction() {
        super(WsdlTestCase.class, "RunTestCaseToolBarAction");
    }
}
