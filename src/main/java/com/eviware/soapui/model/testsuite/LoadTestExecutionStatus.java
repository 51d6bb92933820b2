/*
 * Final outcome of a load test run: successful, failed or canceled.
 */
package com.eviware.soapui.model.testsuite;

public enum LoadTestExecutionStatus {
    SUCCESSFUL, FAILED, CANCELED
}
