/*
 * Size presets that pair a combo box height in pixels with a font size: REGULAR is 24 and 12,
 * SMALL is 20 and 11.
 */
package com.welvitro.soapui.ui.components.combobox;

public enum ComboBoxStyle {
    REGULAR(24, 12), SMALL(20, 11);

    private final int height;
    private final int fontSize;

    ComboBoxStyle(int height, int fontSize) {
        this.height = height;
        this.fontSize = fontSize;
    }

    public int getHeight() {
        return height;
    }

    public int getFontSize() {
        return fontSize;
    }
}
