package com.eviware.soapui.support.editor.xml.support;

/**
 * A validation error of an edited message, at a line of it (0 when not known).
 */
public interface ValidationError {
    int getLineNumber();
}
