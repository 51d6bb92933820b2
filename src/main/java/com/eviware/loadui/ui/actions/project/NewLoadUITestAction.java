/*
 * Adds a project action that asks the user for a new load test name and creates the test. It
 * proposes a numbered default and keeps asking until the trimmed name is non-empty and matches no
 * existing load test name, ignoring case. Cancelling the prompt ends the action without creating
 * anything.
 */
package com.eviware.loadui.ui.actions.project;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.welvitro.loadui.impl.LoadUIUtils;

@ActionConfiguration(targetType = WsdlProject.class, actionGroup = "LoadTestsModelItemActions")
public class NewLoadUITestAction extends AbstractSoapUIAction<WsdlProject> {
	public static final String SOAPUI_ACTION_ID = "NewLoadUITestAction";
	private static final MessageSupport messages = MessageSupport.getMessages(NewLoadUITestAction.class);

	public NewLoadUITestAction() {
		super(messages.get("NewLoadUITestAction.Action.Name"), messages.get("NewLoadUITestAction.Action.Description"));
	}

	@Override
	public void perform(WsdlProject project, Object param) {
		// The suggested name is the localized base name plus the current test count plus one, so a
		// project with two load tests is offered a name ending in " 3"; that suggestion can still
		// clash, and the loop below catches it.
		String name = messages.get("NewLoadUITestAction.TestName") + " " + (project.getLoadUITestCount() + 1);
		while (true) {
			// On a retry the prompt's default is the last rejected, trimmed entry, so the user can
			// correct it rather than retype it.
			name = UISupport.prompt(messages.get("NewLoadUITestAction.NewNameDialog.Question"),
					messages.get("NewLoadUITestAction.NewNameDialog.Title"), name);
			if (name == null) {
				return;
			}
			name = name.trim();
			if (!name.isEmpty() && !hasLoadTest(project, name)) {
				break;
			}
			// Only two cases reach this line: the trimmed entry was empty, or it matched an
			// existing test name.
			UISupport.showErrorMessage(messages.get(name.isEmpty() ? "NewLoadUITestAction.ErrorMessage.EmptyTestName"
					: "NewLoadUITestAction.ErrorMessage.DuplicateName"));
		}
		LoadUIUtils.createLoadUITest(project, name, null, true, null);
	}

	/**
	 * The match ignores case, so "Load" and "load" count as duplicates; the first match ends the
	 * scan.
	 */
	private static boolean hasLoadTest(WsdlProject project, String name) {
		for (LoadTestModelItem loadTest : project.getLoadUITestList()) {
			if (loadTest.getName().equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}
}
