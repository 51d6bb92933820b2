/*
 * Opens a workspace by constructing the workspace class for the path, which loads the file if it
 * exists or starts an empty workspace.
 */
package com.eviware.soapui.impl;

import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.model.workspace.WorkspaceFactory;
import com.eviware.soapui.support.SoapUIException;
import com.eviware.soapui.support.types.StringToStringMap;

public class WorkspaceFactoryImpl extends WorkspaceFactory {
	@Override
	public Workspace openWorkspace( String path, StringToStringMap projectOptions ) throws SoapUIException {
		return new WorkspaceImpl( path, projectOptions );
	}
}
