/*
 * Tracks running test items by id for one workspace. The ids are kept in a concurrent set, so
 * threads can add and remove them without extra locking.
 */
package com.eviware.soapui.monitor;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.workspace.Workspace;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TestMonitor {
    private Workspace workspace;
    private final Set<String> runningTests = ConcurrentHashMap.newKeySet();

    public TestMonitor(Workspace workspace) {
        this.workspace = workspace;
    }

    public void init(Workspace workspace) {
        // Reference comparison: switching to a different workspace object drops all tracked ids,
        // while re-initialising with the same one keeps them.
        if (this.workspace != workspace) {
            runningTests.clear();
        }
        this.workspace = workspace;
    }

    public Workspace getWorkspace() {
        return workspace;
    }

    public void addRunningTest(ModelItem testItem) {
        // Stored in a set, so adding the same id twice and removing it once leaves it untracked.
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
