/*
 * Centered label that paints its own background: a vertical gradient while active, otherwise the
 * parent's background, rounded on the left side, the right side or neither. activate and
 * deactivate only flip the flag and repaint.
 */
package com.welvitro.ready.ui.style.gradient;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.FocusListener;

public class GradientLabel extends JLabel {
    public enum Rounded {
        NONE, LEFT, RIGHT
    }

    private static final int ARC = 10;

    private final Color activeTop;
    private final Color activeBottom;
    private Rounded rounded = Rounded.NONE;
    private boolean active;

    public GradientLabel(String text, Color activeTop, Color activeBottom) {
        super(text, SwingConstants.CENTER);
        this.activeTop = activeTop;
        this.activeBottom = activeBottom;
        // Non-opaque so Swing does not fill the background itself, leaving paintComponent to draw
        // it before the text.
        setOpaque(false);
        setFocusable(true);
    }

    public void setRounded(Rounded rounded) {
        this.rounded = rounded;
        repaint();
    }

    public void activate() {
        active = true;
        repaint();
    }

    public void deactivate() {
        active = false;
        repaint();
    }

    public boolean isActive() {
        return active;
    }

    public void clearFocusListeners() {
        for (FocusListener listener : getFocusListeners()) {
            removeFocusListener(listener);
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Painting goes to a copy of the Graphics, so the antialias hint and paint do not carry
        // over to the text that super.paintComponent draws with the original g.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int w = getWidth();
        int h = getHeight();
        if (active) {
            g2.setPaint(new GradientPaint(0, 0, activeTop, 0, h, activeBottom));
        } else {
            g2.setColor(getParent() != null ? getParent().getBackground() : getBackground());
        }
        // a rounded rectangle widened past the straight side(s), so only the wanted side shows its arc
        int x = rounded == Rounded.RIGHT ? -ARC : 0;
        int width = rounded == Rounded.NONE ? w : w + ARC;
        if (rounded == Rounded.NONE) {
            g2.fillRect(0, 0, w, h);
        } else {
            g2.fillRoundRect(x, 0, width, h, ARC, ARC);
        }
        g2.dispose();
        super.paintComponent(g);
    }
}
