/*
 * Removes a project from its workspace after the user confirms; a parameter of Boolean.TRUE skips
 * the confirmation.
 */
package com.eviware.soapui.ui.actions;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

@ActionConfiguration(targetType = WsdlProject.class)
public class RemoveProjectAction extends AbstractSoapUIAction<WsdlProject> {
    private static final MessageSupport messages = MessageSupport.getMessages(RemoveProjectAction.class);

    public RemoveProjectAction() {
        super(messages.get("RemoveProjectAction.Title"), messages.get("RemoveProjectAction.Description"));
    }

    @Override
    public void perform(WsdlProject project, Object param) {
        // Short-circuit evaluation skips the dialog when param is TRUE. Any other value, including
        // null or false, asks the user.
        if (Boolean.TRUE.equals(param) || UISupport.confirm(messages.get("RemoveProjectAction.Confirm", project.getName()), getName())) {
            project.getWorkspace().removeProject(project);
        }
    }
}
