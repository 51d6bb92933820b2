package com.eviware.soapui.model.workspace;

import com.eviware.soapui.config.ExpandedTreeNodesConfig;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.support.SoapUIException;

import java.io.File;
import java.io.InputStream;
import java.util.List;

/**
 * The set of projects a user has open, kept in a workspace file.
 */
public interface Workspace extends ModelItem {
    String getPath();

    int getProjectCount();

    List<? extends Project> getProjectList();

    Project createProject(String name, File file) throws SoapUIException;

    Project importProject(String path) throws SoapUIException;

    /**
     * Imports the project read from the stream (kept in a file of its own); fails with an unchecked exception.
     */
    Project importProject(InputStream in);

    void removeProject(Project project);

    ExpandedTreeNodesConfig getExpandedTreeNodesConfig();

    /**
     * The breakpoint line numbers of a script test step as a comma-separated string; null when none are kept.
     */
    String getBreakpointLineNumbers(String stepId);

    /**
     * Keeps the comma-separated breakpoint line numbers of a script test step (an empty string drops them).
     */
    void addBreakpointLineNumbers(String stepId, String lineNumbers);

    void addWorkspaceListener(WorkspaceListener listener);

    void removeWorkspaceListener(WorkspaceListener listener);
}
