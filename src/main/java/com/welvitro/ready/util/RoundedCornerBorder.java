/*
 * Outlines a component with an antialiased rounded rectangle in a fixed color, and reserves insets
 * that grow with the corner arc.
 */
package com.welvitro.ready.util;

import javax.swing.border.AbstractBorder;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

public class RoundedCornerBorder extends AbstractBorder {
    private final Color color;
    private final int arc;

    public RoundedCornerBorder(Color color, int arc) {
        this.color = color;
        this.arc = arc;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(color);
        g2.drawRoundRect(x, y, width - 1, height - 1, arc, arc);
        g2.dispose();
    }

    @Override
    public Insets getBorderInsets(Component c) {
        // The inset is a quarter of the arc, at least 1, and the sides get 2 more: arc 8 gives
        // insets 2,4,2,4 and arc 2 gives 1,3,1,3.
        int inset = Math.max(1, arc / 4);
        return new Insets(inset, inset + 2, inset, inset + 2);
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        // Fills the caller's Insets in place, as this overload of AbstractBorder expects, so both
        // overloads yield the same values.
        Insets computed = getBorderInsets(c);
        insets.set(computed.top, computed.left, computed.bottom, computed.right);
        return insets;
    }
}
