/*
 * A combo box built on StyledComboBox that draws a rounded border in the common border color and
 * shows its items through a JLabel-based renderer. The renderer chooses a background for each cell
 * from where the item sits: the closed box's display cell, the currently selected entry, the row
 * under the list highlight, or any other row. It reports that color through its getBackground
 * override. setBorderColor swaps in a new rounded border with the same arc.
 */
package com.welvitro.soapui.ui.components;

import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.ready.util.RoundedCornerBorder;
import com.welvitro.soapui.ui.components.combobox.ComboBoxStyle;
import com.welvitro.soapui.ui.components.combobox.StyledComboBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class ComboBoxWithRoundBorders extends StyledComboBox {
    private static final ImageIcon ARROW_ICON_DOWN = UISupport.createImageIcon("/combobox_arrow.png");
    private static final ImageIcon ARROW_ICON_DOWN_DISABLED = UISupport.createImageIcon("/combobox_arrow_disabled.png");
    private static final ImageIcon ARROW_ICON_UP = UISupport.createImageIcon("/arrow_collapsed.png");
    private static final Color BORDER_COLOR = GlobalStyles.Common.BORDER_COLOR;
    private static final Color POPUP_BORDER_COLOR = GlobalStyles.ComboBox.POPUP_BORDER_COLOR;
    /**
     * Shared by the constructor and setBorderColor, so recoloring the border keeps the same corner
     * shape.
     */
    private static final int BORDER_ARC = 5;
    private static final Color BACKGROUND_COLOR = GlobalStyles.ComboBox.ENABLED_COLOR;
    private static final Color BACKGROUND_HOVERED_COLOR = GlobalStyles.ComboBox.HOVERED_COLOR;
    private static final Color BACKGROUND_SELECTED_COLOR = GlobalStyles.ComboBox.SELECTED_COLOR;
    private static final Color FONT_COLOR = GlobalStyles.Fonts.REGULAR_COLOR;
    private static final Font FONT = FontFactory.createRegular();

    public ComboBoxWithRoundBorders(ComboBoxStyle style) {
        super(style);
        setBorder(new RoundedCornerBorder(BORDER_COLOR, BORDER_ARC));
        setBackground(BACKGROUND_COLOR);
        // The renderer keeps this combo box so it can compare each row's index with the selected
        // index.
        setRenderer(new StyledComboBoxUIRenderer(this));
    }

    public void setBorderColor(Color color){
        setBorder(new RoundedCornerBorder(color, BORDER_ARC));
    }

    private class StyledComboBoxUIRenderer extends JLabel implements ListCellRenderer {

        private static final int TEXT_LEFT_MARGIN = 8;
        private final JComboBox comboBox;
        /**
         * Set on each render call and returned by getBackground, so the label paints with it. It
         * is null until the first call.
         */
        private Color backgroundColor;

        public StyledComboBoxUIRenderer(JComboBox comboBox) {
            this.comboBox = comboBox;
            setOpaque(true);
            setBorder(BorderFactory.createEmptyBorder());
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            setText(value == null ? "" : value.toString());
            // Swing passes -1 when it renders the value shown in the closed combo box, so that
            // cell always gets the plain background.
            if (index == -1) {
                backgroundColor = BACKGROUND_COLOR; // selected item
            } else if (index == comboBox.getSelectedIndex()) {
                backgroundColor = BACKGROUND_SELECTED_COLOR;
            } else {
                // Here isSelected is the popup list's highlight, which moves with the mouse or the
                // arrow keys.
                if (isSelected) {
                    backgroundColor = BACKGROUND_HOVERED_COLOR;
                } else {
                    backgroundColor = BACKGROUND_COLOR;
                }
            }
            return this;
        }

        @Override
        public Color getBackground() {
            return backgroundColor;
        }

        /**
         * Every border set on the renderer, including the empty one from its constructor, is
         * wrapped with an 8-pixel left inset so the text stays off the cell's left edge.
         */
        @Override
        public void setBorder(Border border) {
            Border emptyBorder = new EmptyBorder(0,TEXT_LEFT_MARGIN,0,0);
            super.setBorder(new CompoundBorder(border, emptyBorder));
        }
    }
}
