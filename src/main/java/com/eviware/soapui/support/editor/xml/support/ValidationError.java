/*
 * A validation error that reports the line number where it occurred.
 */
package com.eviware.soapui.support.editor.xml.support;

public interface ValidationError {
    int getLineNumber();
}
