/*
 * Common runner contract: lifecycle status, cancellation with a reason, the recorded reason and
 * elapsed time.
 */
package com.eviware.soapui.model.testsuite;

public interface TestRunner {
    enum Status {
        INITIALIZED, RUNNING, CANCELED, FAILED, FINISHED
    }

    Status getStatus();

    void cancel(String reason);

    String getReason();

    long getTimeTaken();
}
