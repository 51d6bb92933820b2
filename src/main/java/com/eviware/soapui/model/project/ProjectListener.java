/*
 * Callbacks for interfaces and test suites being added, removed or updated; testSuiteMoved gives
 * the suite's index and the offset it moved by.
 */
package com.eviware.soapui.model.project;

import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.testsuite.TestSuite;

public interface ProjectListener {
    void interfaceAdded(Interface iface);

    void interfaceRemoved(Interface iface);

    void interfaceUpdated(Interface iface);

    void testSuiteAdded(TestSuite testSuite);

    void testSuiteRemoved(TestSuite testSuite);

    void testSuiteMoved(TestSuite testSuite, int index, int offset);
}
