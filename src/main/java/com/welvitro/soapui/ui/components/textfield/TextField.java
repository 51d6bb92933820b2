/*
 * Styled JTextField with the regular font, a rounded light-grey border and a background that
 * changes with the enabled state. The constructor is package-private, so code outside the package
 * creates fields through TextFieldFactory. withText returns the field so calls can be chained.
 */
package com.welvitro.soapui.ui.components.textfield;

import com.welvitro.ready.util.RoundedCornerBorder;
import com.welvitro.soapui.ui.components.FontFactory;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class TextField extends JTextField {
    private static final Color BORDER_COLOR = Color.decode("#C4CAD3");
    private static final Color DISABLED_BACKGROUND = Color.decode("#F5F6F8");
    /**
     * One Border instance is shared by every field. The compound border adds 6 px of empty padding
     * left and right inside the rounded outline, and none at top or bottom.
     */
    private static final Border BORDER = BorderFactory.createCompoundBorder(new RoundedCornerBorder(BORDER_COLOR, 5),
            BorderFactory.createEmptyBorder(0, 6, 0, 6));

    TextField() {
        setFont(FontFactory.createRegular());
        setBorder(BORDER);
    }

    public TextField withText(String text) {
        setText(text);
        return this;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The background is set only here. The constructor never calls setEnabled, so a new field
        // keeps the look-and-feel background until the first call.
        setBackground(enabled ? Color.WHITE : DISABLED_BACKGROUND);
    }
}
