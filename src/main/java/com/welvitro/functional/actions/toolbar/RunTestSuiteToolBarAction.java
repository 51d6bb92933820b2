package com.welvitro.functional.actions.toolbar;

import com.eviware.soapui.impl.wsdl.WsdlTestSuite;

/**
 * The Run / Cancel button of a test suite: runs the test suite in its editor, or cancels the run going on.
 */
public class RunTestSuiteToolBarAction extends RunModelItemToolBarAction<WsdlTestSuite> {
    public RunTestSuiteToolBarAction() {
        super(WsdlTestSuite.class, "RunTestSuiteToolBarAction");
    }
}
