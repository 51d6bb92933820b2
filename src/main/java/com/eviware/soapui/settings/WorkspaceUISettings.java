package com.eviware.soapui.settings;

/**
 * Keys of the workspace layout settings.
 */
public interface WorkspaceUISettings {
    String WORKSPACE_TYPE = "WorkspaceUISettings@workspace-type";
}
