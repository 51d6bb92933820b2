package com.eviware.x.dialogs;

/**
 * Abstracts simple user dialogs: error and info messages, yes/no confirmation, and a text prompt
 * with a preset value.
 */
public interface XDialogs {
    void showErrorMessage(String message);

    void showInfoMessage(String message, String title);

    boolean confirm(String question, String title);

    String prompt(String question, String title, String value);
}
