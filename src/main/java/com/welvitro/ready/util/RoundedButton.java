/*
 * Draws a Swing button as a rounded rectangle whose fill and text color follow its enabled, hover
 * and pressed state. Its RoundedCornerBorder uses the same arc, so the corners of the fill and the
 * outline match.
 */
package com.welvitro.ready.util;

import com.welvitro.ready.ui.style.GlobalStyles;

import javax.swing.Action;
import javax.swing.JButton;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class RoundedButton extends JButton {
    private static final int ARC = 8;

    public RoundedButton(Action action) {
        super(action);
        setContentAreaFilled(false);
        setFocusPainted(false);
        setBorder(new RoundedCornerBorder(GlobalStyles.Button.ENABLED_BORDER_COLOR_DARK, ARC));
        setRolloverEnabled(true);
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Painting goes to a copy so the hint and color never reach g, which super.paintComponent
        // then uses to draw the label over the fill.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Color fill;
        if (!isEnabled()) {
            fill = GlobalStyles.Button.DISABLED_COLOR;
            setForeground(GlobalStyles.Button.DISABLED_TEXT_COLOR);
        } else {
            fill = getModel().isRollover() || getModel().isPressed() ? GlobalStyles.Button.HOVERED_COLOR_DARK
                    : GlobalStyles.Button.ENABLED_COLOR_DARK;
            setForeground(Color.WHITE);
        }
        g2.setColor(fill);
        // One pixel less in each direction keeps the right and bottom edges inside the component.
        g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, ARC, ARC);
        g2.dispose();
        super.paintComponent(g);
    }
}
