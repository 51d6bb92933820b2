/*
 * Creates a project in a workspace. It prompts for a name, takes the file from the parameter or
 * from a save dialog, creates the project and selects it. chooseFile is shared with the save
 * action.
 */
package com.eviware.soapui.ui.actions;

import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.SoapUIException;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

import java.io.File;

import javax.swing.JFileChooser;

@ActionConfiguration(targetType = Workspace.class)
public class NewProjectAction extends AbstractSoapUIAction<Workspace> {
    private static final MessageSupport messages = MessageSupport.getMessages(NewProjectAction.class);

    public NewProjectAction() {
        super(messages.get("NewProjectAction.Title"), messages.get("NewProjectAction.Description"));
    }

    @Override
    public void perform(Workspace workspace, Object param) {
        // The default name counts the existing projects, so a workspace with 2 projects offers
        // "Project 3".
        String name = UISupport.prompt(messages.get("NewProjectAction.Prompt"), getName(),
                "Project " + (workspace.getProjectCount() + 1));
        // Cancel or blank input ends without creating anything.
        if (name == null || name.trim().isEmpty()) {
            return;
        }
        name = name.trim();
        // A File parameter skips the dialog.
        File file = param instanceof File ? (File) param : chooseFile(workspace, name, getName());
        if (file == null) {
            return;
        }
        try {
            Project project = workspace.createProject(name, file);
            UISupport.select(project);
        } catch (SoapUIException e) {
            // Creation failures are shown to the user instead of being thrown on.
            UISupport.showErrorMessage(e);
        }
    }

    static File chooseFile(Workspace workspace, String name, String title) {
        // Opens in the folder holding the workspace file, or in the chooser's default folder when
        // the workspace has no path.
        File folder = workspace.getPath() == null ? null : new File(workspace.getPath()).getAbsoluteFile().getParentFile();
        JFileChooser chooser = new JFileChooser(folder);
        chooser.setDialogTitle(title);
        // Each run of characters other than word characters, dots and hyphens becomes one hyphen,
        // so "My API" gives "My-API-soapui-project.xml".
        chooser.setSelectedFile(new File(folder, name.replaceAll("[^\\w.-]+", "-") + "-soapui-project.xml"));
        return chooser.showSaveDialog(UISupport.getMainFrame()) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }
}
