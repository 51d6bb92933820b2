package com.eviware.soapui.monitor;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.workspace.Workspace;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Knows which tests (by model item id) are running in the workspace. Runners report their start and end through
 * the add/remove methods; load tests run in the LoadUI engine, not here.
 */
public class TestMonitor {
    private Workspace workspace;
    private final Set<String> runningTests = ConcurrentHashMap.newKeySet();

    public TestMonitor(Workspace workspace) {
        this.workspace = workspace;
    }

    /**
     * Starts monitoring another workspace; what ran in the former one is forgotten.
     */
    public void init(Workspace workspace) {
        if (this.workspace != workspace) {
            runningTests.clear();
        }
        this.workspace = workspace;
    }

    public Workspace getWorkspace() {
        return workspace;
    }

    public void addRunningTest(ModelItem testItem) {
        runningTests.add(testItem.getId());
    }

    public void removeRunningTest(ModelItem testItem) {
        runningTests.remove(testItem.getId());
    }

    public boolean hasRunningTestModelItem(String id) {
        return runningTests.contains(id);
    }

    public boolean hasRunningTests() {
        return !runningTests.isEmpty();
    }

    public boolean hasRunningLoadTests() {
        return false;
    }
}
