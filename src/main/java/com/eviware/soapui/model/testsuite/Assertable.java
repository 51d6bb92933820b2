package com.eviware.soapui.model.testsuite;

import java.util.List;

/**
 * A test item whose result is checked by assertions.
 */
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
