/*
 * Context action on a REST request that asks for a load test name and then creates that test in
 * the request's project, tagged as coming from a REST request and selected. It stops early with an
 * error if a load test is already running, or silently if the name prompt is cancelled.
 */
package com.welvitro.loadui.impl.rest.actions.request;

import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.ModelItemNamer;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.welvitro.loadui.impl.LoadUIUtils;
import com.welvitro.ready.core.ApplicationEnvironment;

@ActionConfiguration(targetType = RestRequest.class)
public class GenerateLoadTestFromRestRequestAction extends AbstractSoapUIAction<RestRequest> {
    private static final MessageSupport messages = MessageSupport.getMessages(GenerateLoadTestFromRestRequestAction.class);
    public static final String SOAPUI_ACTION_ID = "GenerateLoadTestFromRestRequestAction";

    public GenerateLoadTestFromRestRequestAction() {
        super(messages.get("GenerateLoadTestFromRestRequestAction.Action.Name"),
                messages.get("GenerateLoadTestFromRestRequestAction.Action.Description"));
    }

    @Override
    public void perform(RestRequest target, Object param) {
        // Checked before the prompt, so the user is not asked for a name that would then be
        // rejected; the helper checks again.
        if (ApplicationEnvironment.getTestMonitor().hasRunningLoadTests()) {
            UISupport.showErrorMessage(messages.get("GenerateLoadTestFromRestRequestAction.LoadTestIsRunning"));
            return;
        }
        // The suggested name is made unique within the project from a base name.
        String loadUITestName = UISupport.prompt(messages.get("GenerateRestTestSuiteAction.LoadUITest.BaseName"),
                messages.get("GenerateLoadTestFromRestRequestAction.Title"), ModelItemNamer.getUniqueName(
                        messages.get("GenerateLoadTestFromRestRequestAction.LoadUITest.BaseName"),
                        target.getProject()));
        // Null means the user cancelled the prompt, so nothing is created.
        if (loadUITestName == null) {
            return;
        }
        // The request id is passed as the new test's id, and the test is selected after creation;
        // the returned test is not used here.
        LoadUIUtils.createLoadUITest(target.getProject(), loadUITestName, target.getId(), true,
                "soapUIObjectSourceType_RestRequest");
    }
}
