/*
 * Contract for a workspace: an ordered view of its projects and ways to create, import and remove
 * them. It also stores breakpoint line numbers per step id, exposes the expanded tree node
 * configuration, and registers listeners for project add and remove events.
 */
package com.eviware.soapui.model.workspace;

import com.eviware.soapui.config.ExpandedTreeNodesConfig;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.support.SoapUIException;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public interface Workspace extends ModelItem {
    String getPath();

    int getProjectCount();

    List<? extends Project> getProjectList();

    Project createProject(String name, File file) throws SoapUIException;

    Project importProject(String path) throws SoapUIException;

    Project importProject(InputStream in);

    void removeProject(Project project);

    ExpandedTreeNodesConfig getExpandedTreeNodesConfig();

    String getBreakpointLineNumbers(String stepId);

    void addBreakpointLineNumbers(String stepId, String lineNumbers);

    void addWorkspaceListener(WorkspaceListener listener);

    void removeWorkspaceListener(WorkspaceListener listener);
}
