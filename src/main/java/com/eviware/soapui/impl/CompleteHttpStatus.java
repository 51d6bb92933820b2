/*
 * Pairs an HTTP status code with a description for display as "code - description". The factory
 * looks the text up in the commons-httpclient HttpStatus table and falls back to a localized
 * message when none is found. The package-private constructor takes the description as given.
 * Equality and the hash code use only the code, so two instances with different descriptions are
 * equal.
 */
package com.eviware.soapui.impl;

import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;

import org.apache.commons.httpclient.HttpStatus;

public class CompleteHttpStatus {
    private static final MessageSupport messages = MessageSupport.getMessages( CompleteHttpStatus.class );

    private final int statusCode;
    private final String description;

    private CompleteHttpStatus( final int statusCode ) {
        this.statusCode = statusCode;
        final String statusDescription = HttpStatus.getStatusText(statusCode);
        // A code missing from the table yields null or empty text, which selects the fallback
        // message.
        if(StringUtils.isNullOrEmpty(statusDescription)){
            this.description = messages.get("CompleteHttpStatus.NoDescriptionForThisCode");
        } else {
            this.description = HttpStatus.getStatusText(statusCode);
        }
    }


    //used for creating from a known description
    CompleteHttpStatus( final int statusCode, final String description ) {
        this.description = description;
        this.statusCode = statusCode;
    }

    public static CompleteHttpStatus from( final int statusCode ) {
        return new CompleteHttpStatus( statusCode );
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public String toString() {
        // For example, from(404) gives "404 - Not Found".
        return "" + this.statusCode + " - " + this.description;
    }

    @Override
    public boolean equals( final Object object ) {
        if( object instanceof CompleteHttpStatus && ( (CompleteHttpStatus)object ).statusCode == this.statusCode ) { return true; }

        return false;
    }

    @Override
    public int hashCode() {
       return statusCode;
    }

}
