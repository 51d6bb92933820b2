/*
 * A project in a workspace, stored at a path. It lists its interfaces and test suites, counts its
 * load tests, notifies ProjectListeners and saves itself, throwing IOException on failure. Test
 * suites are reachable by index, and getIndexOfTestSuite maps a suite back to its index.
 * ModelSupport treats a Project as the stopping point when it climbs the parent links.
 */
package com.eviware.soapui.model.project;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.testsuite.TestSuite;
import com.eviware.soapui.model.workspace.Workspace;

import java.io.IOException;
import java.util.List;

public interface Project extends ModelItem {
    Workspace getWorkspace();

    String getPath();

    boolean isOpen();

    Interface getInterfaceByName(String name);

    List<Interface<? extends Operation>> getInterfaceList();

    int getTestSuiteCount();

    TestSuite getTestSuiteAt(int index);

    List<? extends TestSuite> getTestSuiteList();

    int getIndexOfTestSuite(TestSuite testSuite);

    int getLoadUITestCount();

    LoadTestModelItem getLoadUITestAt(int index);

    void addProjectListener(ProjectListener listener);

    void removeProjectListener(ProjectListener listener);

    boolean save() throws IOException;
}
