/*
 * Outcome of one step run: status, the step, messages, any error, elapsed time, and a way to write
 * itself to a PrintWriter.
 */
package com.eviware.soapui.model.testsuite;

import java.io.PrintWriter;

public interface TestStepResult {
    enum TestStepStatus {
        UNKNOWN, OK, FAILED, CANCELED
    }

    TestStepStatus getStatus();

    TestStep getTestStep();

    String[] getMessages();

    Throwable getError();

    long getTimeTaken();

    void writeTo(PrintWriter writer);
}
