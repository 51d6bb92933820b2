/*
 * Supplies workspaces opened from a path. getInstance lazily creates one shared default factory
 * and is synchronized, so concurrent first calls still get a single instance.
 */
package com.eviware.soapui.model.workspace;

import com.eviware.soapui.impl.WorkspaceFactoryImpl;
import com.eviware.soapui.support.SoapUIException;
import com.eviware.soapui.support.types.StringToStringMap;

public abstract class WorkspaceFactory {
    private static WorkspaceFactory instance;

    public static synchronized WorkspaceFactory getInstance() {
        if (instance == null) {
            instance = new WorkspaceFactoryImpl();
        }
        return instance;
    }

    public abstract Workspace openWorkspace(String path, StringToStringMap projectOptions) throws SoapUIException;
}
