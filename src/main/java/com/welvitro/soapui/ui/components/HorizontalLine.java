/*
 * A component one pixel high that paints the default border colour across its full current width.
 * The constructor width only sets the preferred width.
 */
package com.welvitro.soapui.ui.components;

import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

public class HorizontalLine extends JComponent {
    public HorizontalLine(int width) {
        setPreferredSize(new Dimension(width, 1));
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(GlobalStyles.defaultBorderColor());
        g.fillRect(0, 0, getWidth(), 1);
    }
}
