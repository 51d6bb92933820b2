/*
 * Creates a load test in a project, unless a load test is already running, in which case an error
 * is shown and null returned. The new test records which kind of object it came from and can be
 * selected in the UI.
 */
package com.welvitro.loadui.impl;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.core.ApplicationEnvironment;

public class LoadUIUtils {

    private static final MessageSupport messages = MessageSupport.getMessages(LoadUIUtils.class);

    public static LoadTestModelItem createLoadUITest(WsdlProject project, String loadUITestName,
                                                     String id, boolean selectLoadUITest, String soapUIObjectSourceType) {
        if (ApplicationEnvironment.getTestMonitor().hasRunningLoadTests()) {
            UISupport.showErrorMessage(messages.get("GenerateLoadTestFromRestRequestAction.LoadTestIsRunning"));
            // Callers receive null here and must check for it.
            return null;
        }
        LoadTestModelItem loadUITest = project.addNewLoadUITest(loadUITestName, id);
        // The source type is stored under the soapUIObjectSourceType setting of the new test.
        loadUITest.getSettings().setString("soapUIObjectSourceType", soapUIObjectSourceType);
        if (selectLoadUITest) {
            UISupport.selectAndShow(loadUITest);
            UISupport.select(loadUITest);
        }
        return loadUITest;
    }
}
