/*
 * Holds setting ids built from the class's simple name plus "@" and a key. The private constructor
 * blocks instantiation.
 */
package com.eviware.soapui;

public class SoapUIProSettings {
    public static final String COMPLETE_MESSAGE_LOGS = SoapUIProSettings.class.getSimpleName() + "@completeMessageLogs";
    public static final String FORM_EDITOR_LIMIT = SoapUIProSettings.class.getSimpleName() + "@formEditorLimit";

    private SoapUIProSettings() {
    }
}
