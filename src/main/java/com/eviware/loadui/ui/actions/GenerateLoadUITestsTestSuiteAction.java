/*
 * Test-suite menu action that creates one load test for each test case in the suite. Each test is
 * named after the test case label plus " LoadTest", with a numeric suffix when that name is
 * already taken. Every new test listens for its test case's property changes and is tagged with
 * the test-case source type. The last test created is selected and shown, and analytics records
 * the suite source and the number of test cases.
 */
package com.eviware.loadui.ui.actions;

import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.testsuite.TestSuite;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.eviware.soapui.support.preferences.UserPreferences;

@ActionConfiguration(targetType = WsdlTestSuite.class, actionGroup = "WsdlTestSuiteActions", afterAction = "TestSuiteTestRunnerAction", beforeAction = "RenameTestSuiteAction", separatorAfter = true, separatorBefore = true)
public class GenerateLoadUITestsTestSuiteAction extends AbstractSoapUIAction<WsdlTestSuite> {

	public final static String SOAPUI_ACTION_ID = "GenerateLoadUITestsTestSuiteAction";

	private UserPreferences userPreferences;

	public GenerateLoadUITestsTestSuiteAction() {
		super("Create Load Tests", "Select contained TestCases to run with LoadUI");
		this.userPreferences = new UserPreferences();
	}

	@Override
	public void perform(WsdlTestSuite target, Object param) {
		int testCaseCount = target.getTestCaseCount();

		// Keeps the most recently created test; it stays null for an empty suite, which skips both
		// selection and tracking.
		LoadTestModelItem loadTest = null;

		for (int i = 0; i < testCaseCount; i++) {
			WsdlTestCase testCase = target.getTestCaseAt(i);
			String testCaseName = testCase.getLabel() + " LoadTest";
			// Uniqueness is checked on each pass, so names created earlier in this loop are also
			// avoided.
			testCaseName = findNextLoadTestName(target, testCaseName);
			loadTest = testCase.getProject().addNewLoadUITest(testCaseName, testCase.getId());
			testCase.addPropertyChangeListener(loadTest);
			loadTest.getSettings().setString("soapUIObjectSourceType",
					"soapUIObjectSourceType_TestCase");
		}

		if (loadTest != null) {
			UISupport.selectAndShow(loadTest);
			UISupport.select(loadTest);
			// The Amount value is the suite's test case count, which equals the number of tests
			// created.
			Analytics.trackAction(param instanceof ReadyApiActions ? (ReadyApiActions) param
					: ReadyApiActions.CREATE_LOAD_TEST, "Source", "TestSuite", "Amount",
					Integer.toString(testCaseCount));
		}
	}

	/**
	 * Returns the proposed name, or the first " n"-suffixed variant not yet used by a load test.
	 */
	private static String findNextLoadTestName(final TestSuite target, final String proposedName) {
		String newName = proposedName;
		// Example: if "Login LoadTest" and "Login LoadTest 1" both exist, the loop tries " 1" and
		// then " 2" and returns "Login LoadTest 2".
		if (checkIfLoadTestNameExists(target, newName)) {
			int i = 1;
			boolean isNewName = false;
			while (isNewName == false) {
				newName = proposedName + makeIndexSuffix(i);
				isNewName = !checkIfLoadTestNameExists(target, newName);
				i += 1;
			}
		}
		return newName;

	}

	private static boolean checkIfLoadTestNameExists(final TestSuite target, final String name) {
		// Scans every load test in the project for each candidate name, using an exact,
		// case-sensitive comparison.
		final int testCount = target.getProject().getLoadUITestCount();
		for (int i = 0; i < testCount; i++) {
			final String loadTestName = target.getProject().getLoadUITestAt(i).getName();
			if (loadTestName.equals(name)) {
				return true;
			}
		}
		return false;
	}

	private static String makeIndexSuffix(final int index) {
		// The suffix has a leading space, so index 2 gives " 2".
		return String.format(" %d", index);
	}
}
