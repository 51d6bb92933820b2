/*
 * Callback pair fired when a project joins or leaves a workspace.
 */
package com.eviware.soapui.model.workspace;

import com.eviware.soapui.model.project.Project;

public interface WorkspaceListener {
    void projectAdded(Project project);

    void projectRemoved(Project project);
}
