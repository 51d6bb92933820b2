/*
 * Saves a project. When the project has no path yet, it first asks for a file through the
 * new-project save dialog.
 */
package com.eviware.soapui.ui.actions;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

import java.io.File;
import java.io.IOException;

@ActionConfiguration(targetType = WsdlProject.class, separatorAfter = true)
public class SaveProjectAction extends AbstractSoapUIAction<WsdlProject> {
    private static final MessageSupport messages = MessageSupport.getMessages(SaveProjectAction.class);

    public SaveProjectAction() {
        super(messages.get("SaveProjectAction.Title"), messages.get("SaveProjectAction.Description"));
    }

    @Override
    public void perform(WsdlProject project, Object param) {
        // Cancelling the dialog stops without saving or changing the path. A chosen file sets an
        // absolute path before the save.
        if (project.getPath() == null) {
            File file = NewProjectAction.chooseFile(project.getWorkspace(), project.getName(), getName());
            if (file == null) {
                return;
            }
            project.setPath(file.getAbsolutePath());
        }
        try {
            project.save();
        } catch (IOException e) {
            UISupport.showErrorMessage(e);
        }
    }
}
