/*
 * Adds a copy of an XML-RPC request as a new last step of a test case, then selects that step in
 * the UI. The test case is the action's parameter when that is a WsdlTestCase. Otherwise the user
 * picks one from a dialog listing every test case of the request's project. A project with no test
 * cases first gets a new suite and case, and cancelling the dialog adds nothing.
 */
package com.eviware.soapui.impl.rpc.actions;

import com.eviware.soapui.impl.rpc.XmlRpcRequest;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.registry.XmlRpcTestStepFactory;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

@ActionConfiguration(targetType = XmlRpcRequest.class)
public class XmlRpcRequestNodeAddToTestCaseAction extends AbstractSoapUIAction<XmlRpcRequest> {
    public static final String SOAPUI_ACTION_ID = "XmlRpcRequestNodeAddToTestCaseAction";
    private static final MessageSupport messages = MessageSupport.getMessages(XmlRpcRequestNodeAddToTestCaseAction.class);

    public XmlRpcRequestNodeAddToTestCaseAction() {
        super(messages.get("XmlRpcRequestNodeAddToTestCaseAction.Title"),
                messages.get("XmlRpcRequestNodeAddToTestCaseAction.Description"));
    }

    @Override
    public void perform(XmlRpcRequest request, Object param) {
        // A test case passed as the parameter wins, so the dialog only appears when the action is
        // started without one.
        WsdlTestCase testCase = param instanceof WsdlTestCase ? (WsdlTestCase) param : chooseTestCase(request);
        if (testCase == null) {
            return;
        }
        // Index -1 makes insertTestStep append the step; its name is the operation name and the
        // request name joined by " - ", for example "getUser - Request 1".
        WsdlTestStep step = testCase.insertTestStep(XmlRpcTestStepFactory.createConfig(request,
                request.getOperation().getName() + " - " + request.getName()), -1);
        UISupport.select(step);
    }

    private WsdlTestCase chooseTestCase(XmlRpcRequest request) {
        WsdlProject project = request.getOperation().getInterface().getProject();
        List<WsdlTestCase> testCases = new ArrayList<>();
        for (WsdlTestSuite testSuite : project.getTestSuiteList()) {
            testCases.addAll(testSuite.getTestCaseList());
        }
        if (testCases.isEmpty()) {
            // With no test case anywhere, a new suite and case are created and used without
            // asking.
            return project.addNewTestSuite("TestSuite 1").addNewTestCase("TestCase 1");
        }
        // Labels are built in the same order as testCases, so a label's index also finds its test
        // case.
        String[] names = new String[testCases.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = testCases.get(i).getTestSuite().getName() + " - " + testCases.get(i).getName();
        }
        // The first entry is preselected; the dialog returns null when cancelled, which matches no
        // label and so ends in null.
        Object choice = JOptionPane.showInputDialog(UISupport.getMainFrame(),
                messages.get("XmlRpcRequestNodeAddToTestCaseAction.Prompt"), getName(), JOptionPane.QUESTION_MESSAGE,
                null, names, names[0]);
        for (int i = 0; i < names.length; i++) {
            // Two cases with the same suite and case names give equal labels, and the first of
            // them is returned.
            if (names[i].equals(choice)) {
                return testCases.get(i);
            }
        }
        return null;
    }
}
