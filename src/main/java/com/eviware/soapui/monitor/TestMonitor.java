package com.eviware.soapui.monitor;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.workspace.Workspace;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Knows which tests (by model item id) and load tests are running in the workspace. Runners report their start
 * and end through the add/remove methods.
 */
public class TestMonitor {
    private Workspace workspace;
    private final Set<String> runningTests = ConcurrentHashMap.newKeySet();
    private final Set<String> runningLoadTests = ConcurrentHashMap.newKeySet();

    public TestMonitor(Workspace workspace) {
        this.workspace = workspace;
    }

    /**
     * Starts monitoring another workspace; what ran in the former one is forgotten.
     */
    public void init(Workspace workspace) {
        if (this.workspace != workspace) {
            runningTests.clear();
            runningLoadTests.clear();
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

    public void addRunningLoadTest(ModelItem loadTest) {
        runningLoadTests.add(loadTest.getId());
    }

    public void removeRunningLoadTest(ModelItem loadTest) {
        runningLoadTests.remove(loadTest.getId());
    }

    public boolean hasRunningTestModelItem(String id) {
        return runningTests.contains(id) || runningLoadTests.contains(id);
    }

    public boolean hasRunningTests() {
        return !runningTests.isEmpty() || !runningLoadTests.isEmpty();
    }

    public boolean hasRunningLoadTests() {
        return !runningLoadTests.isEmpty();
    }
}
