package com.welvitro.soapui.ui.components.textfield;

/**
 * Makes the program's styled text fields.
 */
public class TextFieldFactory {
    private TextFieldFactory() {
    }

    public static TextField createTextField() {
        return new TextField();
    }
}
