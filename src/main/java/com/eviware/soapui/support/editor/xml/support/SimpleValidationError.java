/*
 * Wraps a plain message as a ValidationError with no position: getLineNumber always returns 0, and
 * toString returns the message as given.
 */
package com.eviware.soapui.support.editor.xml.support;

public class SimpleValidationError implements ValidationError
{

    String errorMessage;

    public SimpleValidationError(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }


    @Override
    public int getLineNumber()
    {
        return 0;
    }

    @Override
    public String toString()
    {
        return errorMessage;
    }
}
