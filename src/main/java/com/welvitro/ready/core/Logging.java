/*
 * Static logging helpers. Info text goes to the main application logger. Each error is written
 * twice: a one-line text to that logger, and the text with the stack trace to the separate error
 * log.
 */
package com.welvitro.ready.core;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Logging {
    private static final Logger log = LogManager.getLogger("com.eviware.soapui.SoapUI");
    private static final Logger errorLog = LogManager.getLogger("soapui.errorlog");

    private Logging() {
    }

    public static void log(String message) {
        log.info(message);
    }

    public static void logError(Throwable e) {
        logError(e, null);
    }

    public static void logError(Throwable e, String message) {
        // With no message, the text is the exception's toString, and a null exception gives
        // "null".
        String text = message != null ? message : String.valueOf(e);
        log.error(text);
        errorLog.error(text, e);
    }

    public static Logger getErrorLog() {
        return errorLog;
    }
}
