/*
 * Exposes an id, a name and a path for a workspace.
 */
package com.eviware.soapui.model.workspace;

public interface WorkspaceIdentity {

    String getId();

    String getName();

    String getPath();
}
