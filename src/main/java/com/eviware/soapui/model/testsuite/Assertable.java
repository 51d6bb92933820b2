/*
 * Declares the contract for objects holding an ordered list of test assertions: indexed and list
 * access, adding by type name, removal, an overall AssertionStatus and registration of
 * AssertionsListener callbacks.
 */
package com.eviware.soapui.model.testsuite;

import java.util.List;

public interface Assertable {
    enum AssertionStatus {
        UNKNOWN, VALID, FAILED
    }

    int getAssertionCount();

    TestAssertion getAssertionAt(int index);

    List<TestAssertion> getAssertionList();

    TestAssertion addAssertion(String type);

    void removeAssertion(TestAssertion assertion);

    AssertionStatus getAssertionStatus();

    void addAssertionsListener(AssertionsListener listener);

    void removeAssertionsListener(AssertionsListener listener);
}
