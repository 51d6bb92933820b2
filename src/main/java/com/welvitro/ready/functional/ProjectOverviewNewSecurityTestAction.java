/*
 * Project-level action that creates a security test for one of the project's test cases. It
 * gathers every test case across all suites in suite order and shows an error when there are none.
 * With exactly one test case it uses that case without asking. With more, it asks the user to pick
 * one in a dialog, then hands the chosen case and the action parameter to a new
 * SecurityTestCreator.
 */
package com.welvitro.ready.functional;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.security.SecurityTestCreator;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

@ActionConfiguration(targetType = WsdlProject.class, actionGroup = "SecurityTestsModelItemActions")
public class ProjectOverviewNewSecurityTestAction extends AbstractSoapUIAction<WsdlProject> {
    public static final String SOAPUI_ACTION_ID = "ProjectOverviewNewSecurityTestAction";
    private static final MessageSupport messages = MessageSupport.getMessages(ProjectOverviewNewSecurityTestAction.class);

    public ProjectOverviewNewSecurityTestAction() {
        super(messages.get("ProjectOverviewNewSecurityTestAction.Title"),
                messages.get("ProjectOverviewNewSecurityTestAction.Description"));
    }

    @Override
    public void perform(WsdlProject project, Object param) {
        List<WsdlTestCase> testCases = new ArrayList<>();
        for (WsdlTestSuite testSuite : project.getTestSuiteList()) {
            testCases.addAll(testSuite.getTestCaseList());
        }
        if (testCases.isEmpty()) {
            UISupport.showErrorMessage(messages.get("ProjectOverviewNewSecurityTestAction.NoTestCases"));
            return;
        }
        WsdlTestCase testCase = testCases.get(0);
        if (testCases.size() > 1) {
            String[] names = new String[testCases.size()];
            for (int i = 0; i < names.length; i++) {
                // Labels take the form suite / case; for example, suite Orders with case Create
                // gives "Orders / Create", so cases with the same name in different suites can be
                // told apart.
                names[i] = testCases.get(i).getTestSuite().getName() + " / " + testCases.get(i).getName();
            }
            Object choice = JOptionPane.showInputDialog(UISupport.getMainFrame(),
                    messages.get("ProjectOverviewNewSecurityTestAction.Choose"), getName(),
                    JOptionPane.QUESTION_MESSAGE, null, names, names[0]);
            // A null result means the dialog was cancelled or closed, so nothing is created.
            if (choice == null) {
                return;
            }
            // The dialog returns the chosen label, so that label's position in names maps back to
            // the test case at the same index.
            testCase = testCases.get(java.util.Arrays.asList(names).indexOf(choice));
        }
        new SecurityTestCreator().createSecurityTest(testCase, param);
    }
}
