/*
 * Captures the outcome of one assertion run against a virtual service as an immutable snapshot:
 * its status, its errors, its name, a path, an operation and a timestamp. The errors and the name
 * are read from the TestAssertion when the object is built, so later changes to the assertion are
 * not seen through this object.
 */
package com.eviware.soapui.ready.virt;

import com.eviware.soapui.model.testsuite.Assertable.AssertionStatus;
import com.eviware.soapui.model.testsuite.AssertionError;
import com.eviware.soapui.model.testsuite.TestAssertion;

import java.util.Arrays;

public class VirtAssertionResult {
	public static final String VIRT_LEVEL = "Virtual Service Level";
	public static final String NO_PATH = "";

	private final AssertionStatus status;
	private final AssertionError[] errors;
	private final String assertionName;
	private final String path;
	private final long timestamp;
	private final String operation;

	/**
	 * Leaves every field null and the timestamp at 0; subclasses built this way report no errors.
	 */
	protected VirtAssertionResult() {
		this.status = null;
		this.errors = null;
		this.assertionName = null;
		this.timestamp = 0;
		this.path = null;
		operation = null;
	}

	public VirtAssertionResult(AssertionStatus status, TestAssertion assertion, String path, String operation,
							   long timestamp) {
		this.status = status;
		this.errors = assertion.getErrors();
		this.assertionName = assertion.getName();
		this.timestamp = timestamp;
		this.path = path;
		this.operation = operation;
	}

	public AssertionStatus getStatus() {
		return this.status;
	}

	/**
	 * Treats both a null array and an empty array as having no errors.
	 */
	public boolean hasErrors() {
		if (this.errors == null || this.errors.length <= 0) {
			return false;
		}
		return true;
	}

	public AssertionError[] getErrors() {
		return this.errors;
	}

	public String getAssertionName() {
		return this.assertionName;
	}

	public String getPath() {
		return path;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getOperation() {
		return operation;
	}

	@Override
	public String toString() {
		// Gives, for example, "Check [FAILED]: [e1, e2]" when errors are set, and "Check [VALID]"
		// when errors is null.
		return assertionName + " [" + this.status + (errors == null ? "]" : "]: " + Arrays.toString(errors));
	}

	public enum AssertionTarget {
		VIRT, OPERATION
	}
}
