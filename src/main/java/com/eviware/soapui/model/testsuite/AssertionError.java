/*
 * Immutable value holding an assertion failure message plus an optional line number, built either
 * from plain text or from an XmlBeans XmlError.
 */
package com.eviware.soapui.model.testsuite;

import org.apache.xmlbeans.XmlError;

public class AssertionError {
    private final String message;
    private final int lineNumber;

    public AssertionError(String message) {
        this.message = message;
        // -1 marks an unknown line, so toString prints the message alone.
        this.lineNumber = -1;
    }

    public AssertionError(XmlError error) {
        this.message = error.getMessage();
        this.lineNumber = error.getLine();
    }

    public String getMessage() {
        return message;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    @Override
    public String toString() {
        return lineNumber > 0 ? "line " + lineNumber + ": " + message : message;
    }
}
