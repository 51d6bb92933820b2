/*
 * Base for runners that only track status and timing: the status starts as running and the clock
 * starts when the object is built. A cancel made while still running freezes both, records the
 * reason and logs it when a logger was given.
 */
package com.eviware.soapui.impl.wsdl.panels.support;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.testsuite.TestRunner;

import org.apache.logging.log4j.Logger;

public abstract class AbstractMockTestRunner<T extends ModelItem> implements TestRunner {
    private final T testRunnable;
    private final Logger log;
    /**
     * Set when the object is built, so time taken counts from creation of the runner, not from any
     * later start.
     */
    private final long startTime = System.currentTimeMillis();
    private long endTime;
    private Status status = Status.RUNNING;
    private String reason;

    protected AbstractMockTestRunner(T testRunnable, Logger log) {
        this.testRunnable = testRunnable;
        this.log = log;
    }

    public T getTestRunnable() {
        return testRunnable;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public void cancel(String reason) {
        // Only a running runner can be canceled, so later calls keep the first reason and end
        // time.
        if (status == Status.RUNNING) {
            status = Status.CANCELED;
            this.reason = reason;
            endTime = System.currentTimeMillis();
            if (log != null) {
                log.info("Canceled run of [" + testRunnable.getName() + "]: " + reason);
            }
        }
    }

    @Override
    public String getReason() {
        return reason;
    }

    @Override
    public long getTimeTaken() {
        // While running, the value keeps growing with the clock; after a cancel it stays fixed at
        // end time minus start time.
        return (status == Status.RUNNING ? System.currentTimeMillis() : endTime) - startTime;
    }
}
