package com.eviware.soapui;

/**
 * Keys of settings of the functional tests and editors.
 */
public class SoapUIProSettings {
    /** Boolean: keep the complete request/response messages of a run in its logs and reports. */
    public static final String COMPLETE_MESSAGE_LOGS = SoapUIProSettings.class.getSimpleName() + "@completeMessageLogs";
    /** Long: size (characters) above which the form editor treats a message as too complex to show. */
    public static final String FORM_EDITOR_LIMIT = SoapUIProSettings.class.getSimpleName() + "@formEditorLimit";

    private SoapUIProSettings() {
    }
}
