/*
 * A JComboBox whose font size and preferred height both come from the ComboBoxStyle passed in.
 */
package com.welvitro.soapui.ui.components.combobox;

import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Dimension;

import javax.swing.JComboBox;

public class StyledComboBox<E> extends JComboBox<E> {
    private final ComboBoxStyle style;

    public StyledComboBox(ComboBoxStyle style) {
        this.style = style;
        setFont(GlobalStyles.Fonts.createRegular(style.getFontSize()));
    }

    @Override
    public Dimension getPreferredSize() {
        // The width still comes from the normal content-based calculation. Only the height is
        // fixed, e.g. SMALL always reports 20 whatever the font.
        Dimension size = super.getPreferredSize();
        return new Dimension(size.width, style.getHeight());
    }
}
