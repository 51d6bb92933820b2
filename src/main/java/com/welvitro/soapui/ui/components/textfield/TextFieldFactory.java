package com.welvitro.soapui.ui.components.textfield;

/**
 * Non-instantiable factory, and the public way for code outside the package to create a TextField.
 */
public class TextFieldFactory {
    private TextFieldFactory() {
    }

    public static TextField createTextField() {
        return new TextField();
    }
}
