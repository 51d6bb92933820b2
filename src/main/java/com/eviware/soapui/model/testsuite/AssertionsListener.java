/*
 * Callback contract notified when an assertion is added, removed or moved in a direction.
 */
package com.eviware.soapui.model.testsuite;

public interface AssertionsListener {
    void assertionAdded(TestAssertion assertion);

    void assertionRemoved(TestAssertion assertion);

    void assertionMoved(TestAssertion assertion, int direction);
}
