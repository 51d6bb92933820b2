/*
 * Plain holder of a workspace's id, name and path. The constructor sets each one once, and the
 * WorkspaceIdentity getters return it unchanged; nothing validates or copies the values.
 */
package com.eviware.soapui.impl;

import com.eviware.soapui.model.workspace.WorkspaceIdentity;

public class WorkspaceIdentityImpl implements WorkspaceIdentity
{
	private String workspaceId;
	private String workspaceName;
	private String workspacePath;

	public WorkspaceIdentityImpl( String workspaceId, String workspaceName, String workspacePath )
	{
		this.workspaceId = workspaceId;
		this.workspaceName = workspaceName;
		this.workspacePath = workspacePath;
	}

	@Override
	public String getId()
	{
		return workspaceId;
	}

	@Override
	public String getName()
	{
		return workspaceName;
	}

	@Override
	public String getPath()
	{
		return workspacePath;
	}

}
