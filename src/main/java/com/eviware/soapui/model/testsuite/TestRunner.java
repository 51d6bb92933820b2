package com.eviware.soapui.model.testsuite;

/**
 * A run of a test item (test case, test suite, project, load test).
 */
public interface TestRunner {
    enum Status {
        INITIALIZED, RUNNING, CANCELED, FAILED, FINISHED
    }

    Status getStatus();

    void cancel(String reason);

    String getReason();

    long getTimeTaken();
}
