/*
 * Setting key for the workspace type, following the same Class@name pattern.
 */
package com.eviware.soapui.settings;

public interface WorkspaceUISettings {
    String WORKSPACE_TYPE = "WorkspaceUISettings@workspace-type";
}
