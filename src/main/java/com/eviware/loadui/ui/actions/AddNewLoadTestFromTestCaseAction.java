/*
 * Test-case menu action that asks for a name and creates a LoadUI load test that runs the chosen
 * test case. The prompt repeats until the user enters a non-blank name that no load test in the
 * project already uses, ignoring case, or cancels. The new test is registered to listen for
 * property changes on the test case, and analytics records how the action was started.
 */
package com.eviware.loadui.ui.actions;

import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.eviware.soapui.support.preferences.UserPreferences;
import com.welvitro.loadui.impl.LoadUIUtils;
import com.welvitro.ready.core.module.ModuleType;

@ActionConfiguration(targetType = WsdlTestCase.class, actionGroup = "WsdlTestCaseActions", keyStroke = "menu N")
public class AddNewLoadTestFromTestCaseAction extends AbstractSoapUIAction<WsdlTestCase> {
	public final static String SOAPUI_ACTION_ID = "AddNewLoadTestFromTestCaseAction";
	private final static MessageSupport messages = MessageSupport.getMessages(AddNewLoadTestFromTestCaseAction.class);
	private final UserPreferences userPreferences;

	public AddNewLoadTestFromTestCaseAction() {
		super(messages.get("AddNewLoadTestFromTestCaseAction.Action.Caption"), messages
				.get("AddNewLoadTestFromTestCaseAction.Action.Description"));

		this.userPreferences = new UserPreferences();
	}

	public void perform(WsdlTestCase target, Object param) {
		// Opening from the test toolbar is tracked separately, before any prompting.
		if (ReadyApiActions.CREATE_LOAD_TEST_FROM_TEST_TOOLBAR.equals(param)) {
			Analytics.trackAction(ReadyApiActions.OPEN_NEW_LOAD_TEST_DIALOG);
		}

		// Starts empty so the loop runs at least once; an empty name means ask again.
		String testName = "";
		String namePrefix = null;

		while (testName.isEmpty()) {

			try {

				// The default prefix comes from another action class's messages, looked up by
				// name; if that class is not found, the fallback below supplies the prefix.
				namePrefix = MessageSupport.get(Class.forName("com.eviware.loadui.ui.actions.project.NewLoadUITestAction"),
						"NewLoadUITestAction.TestName")
						+ " ";

			} catch (ClassNotFoundException e) {

			}

			namePrefix = StringUtils.isNullOrEmpty(namePrefix) ? "LoadUITest " : namePrefix;

			// Suggests the prefix plus one more than the current load test count, for example
			// "LoadUITest 3" when the project already has two load tests and the fallback prefix
			// is used.
			testName = UISupport.prompt(messages.get("AddNewLoadTestFromTestCaseAction.NewNameDialog.Question"),
					messages.get("AddNewLoadTestFromTestCaseAction.NewNameDialog.Title"), namePrefix
							+ (target.getProject().getLoadUITestCount() + 1));
			// Cancelling the dialog ends the action without creating anything.
			if (testName == null) {
				return;
			}
			testName = testName.trim();

			if (testName.isEmpty()) {
				UISupport.showErrorMessage(messages.get("AddNewLoadTestFromTestCaseAction.ErrorMessage.EmptyTestName"));
			} else {
				// Names are compared ignoring case, so "Test A" clashes with "test a"; resetting
				// testName to empty sends the loop back to the prompt.
				for (LoadTestModelItem test : target.getProject().getLoadUITestList()) {
					if (test.getName().equalsIgnoreCase(testName)) {
						UISupport.showErrorMessage(messages.get("AddNewLoadTestFromTestCaseAction.ErrorMessage.DuplicateName"));
						testName = "";
					}
				}
			}
		}

		LoadTestModelItem loadUITest = LoadUIUtils.createLoadUITest(target.getProject(), testName, target.getId(), true,
				"soapUIObjectSourceType_TestCase");
		// The load test is added as a listener so it is notified of property changes on the test
		// case.
		target.addPropertyChangeListener(loadUITest);

		// A ReadyApiActions value passed as param is reported as given; any other param is
		// recorded as a plain create.
		Analytics.trackAction(param instanceof ReadyApiActions ? (ReadyApiActions) param
				: ReadyApiActions.CREATE_LOAD_TEST);
	}

	private boolean loadUiDisabled() {
		return !userPreferences.isModuleEnabled(ModuleType.LOADUI_NG.getId());
	}
}
