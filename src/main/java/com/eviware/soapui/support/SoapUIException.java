package com.eviware.soapui.support;

/**
 * Checked application exception built from a message, a cause, or both.
 */
public class SoapUIException extends Exception {
	public SoapUIException(String message) {
		super(message);
	}

	public SoapUIException(String message, Throwable cause) {
		super(message, cause);
	}

	public SoapUIException(Throwable cause) {
		super(cause);
	}
}
