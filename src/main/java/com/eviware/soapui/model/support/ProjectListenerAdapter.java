/*
 * ProjectListener whose every method does nothing, so a subclass overrides only the interface,
 * test suite or environment events it needs.
 */
package com.eviware.soapui.model.support;

import com.eviware.soapui.model.environment.Environment;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.project.ProjectListener;
import com.eviware.soapui.model.testsuite.TestSuite;

public class ProjectListenerAdapter implements ProjectListener {
    public void interfaceAdded(Interface iface) {
    }

    public void interfaceRemoved(Interface iface) {
    }

    public void interfaceUpdated(Interface iface) {
    }

    public void testSuiteAdded(TestSuite testSuite) {
    }

    public void testSuiteRemoved(TestSuite testSuite) {
    }

    /**
     * Index and offset describe the move; this adapter ignores them.
     */
    public void testSuiteMoved(TestSuite testSuite, int index, int offset) {
    }

    public void environmentSwitched(Environment environment) {
    }
}
