/*
 * Checked application exception with a message and an optional cause.
 */
package com.welvitro.ready.core.exception;

public class ReadyApiException extends Exception {
    public ReadyApiException(String message) {
        super(message);
    }

    public ReadyApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
