/*
 * Draws a flat JButton with its own painting: a filled rectangle, rounded by default, with an
 * optional icon and centered text, colored by enabled and highlighted state rather than by the
 * look and feel. Every constructor goes through doInitialize, which applies the style defaults,
 * then the text and action, then the initialize hook. Setting text resizes the button to fit it,
 * and paintComponent takes its colors from the overridden getBackground and getForeground.
 */
package com.eviware.soapui.ui.readydialog.components;

import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.ui.readydialog.support.ReadyApiStyles;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.annotation.Nullable;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class ReadyApiButton extends JButton {

    private Color enabledButtonColor = ReadyApiStyles.Colors.ENABLED_BUTTON;
    /**
     * The highlighted colors copy the enabled ones only at construction, so a later
     * setEnabledButtonColor or setEnabledTextColor does not change them. Since highlighted starts
     * true, an enabled button shows the highlighted colors until setHighlighted(false) is called.
     */
    private Color highlightedButtonColor = enabledButtonColor;
    private Color disabledButtonColor = ReadyApiStyles.Colors.DISABLED_BUTTON;
    private Color enabledTextColor = ReadyApiStyles.Colors.ENABLED_BUTTON_TEXT;
    private Color highlightedTextColor = enabledTextColor;
    private Color disabledTextColor = ReadyApiStyles.Colors.DISABLED_BUTTON_TEXT;

    private static final Font TEXT_FONT = ReadyApiStyles.Fonts.DEFAULT;

    private static final int MIN_BUTTON_WIDTH = 100;
    private static final int MIN_BUTTON_HEIGHT = 26;

    private static final int MARGIN_WIDTH = 19;
    /**
     * Horizontal padding added to the measured text width in setText, one margin per side.
     */
    private static final int MARGINS_WIDTH = 2 * MARGIN_WIDTH;

    private static final int DEFAULT_RADIUS = 5; //radius of arc or corner

    /**
     * getArcSize doubles this value, so the default of 5 gives a 10-pixel arc.
     */
    private int radius = DEFAULT_RADIUS;
    private boolean rounded = true;
    private boolean highlighted = true;

    public ReadyApiButton() {
        doInitialize(null, true, null);
    }

    public ReadyApiButton(Action action) {
        doInitialize(null, true, action);
    }

    public ReadyApiButton(String text) {
        doInitialize(text, true, null);
    }

    public ReadyApiButton(String text, Action action) {
        doInitialize(text, true, action);
    }

    public ReadyApiButton(String text, Action action, boolean enabled) {
        this(text, action);
        // Runs after doInitialize, so this flag overrides any enabled state that setAction copied
        // from the Action.
        setEnabled(enabled);
    }

    /**
     * The text goes to doInitialize rather than to the superclass, so it passes through the
     * resizing setText; icon buttons keep the default cursor.
     */
    public ReadyApiButton(String text, Icon icon) {
        super((String) null, icon);
        doInitialize(text, false, null);
    }

    public ReadyApiButton(Icon icon) {
        super(icon);
        doInitialize(null, false, null);
    }

    public boolean isRounded() {
        return rounded;
    }

    /**
     * Unlike setHighlighted, this does not repaint, and neither do setRadius or the color setters;
     * the change shows on the next paint.
     */
    public void setRounded(boolean rounded) {
        this.rounded = rounded;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        repaint();
    }

    public void setButtonSize(Dimension buttonSize) {
        setMinimumSize(buttonSize);
        setPreferredSize(buttonSize);
    }

    /**
     * The font is set before setText so the text can be measured, and initialize runs last, after
     * the text and action. Because this runs inside a constructor, a subclass's initialize runs
     * before that subclass's own field initializers.
     */
    private void doInitialize(@Nullable String text, boolean handCursor, @Nullable Action action) {
        setBackground(getEnabledButtonColor());
        setForeground(getEnabledTextColor());
        setFont(TEXT_FONT);
        setButtonSize(new Dimension(MIN_BUTTON_WIDTH, MIN_BUTTON_HEIGHT));
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusPainted(false);
        setSelected(false);
        if (handCursor) {
            setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        if (text != null) {
            setText(text);
        }
        if (action != null) {
            setAction(action);
        }
        initialize();
    }

    protected void initialize() {
    }

    public Color getEnabledButtonColor() {
        return enabledButtonColor;
    }

    public void setEnabledButtonColor(Color enabledButtonColor) {
        this.enabledButtonColor = enabledButtonColor;
    }

    public Color getHighlightedButtonColor() {
        return highlightedButtonColor;
    }

    public void setHighlightedButtonColor(Color highlightedButtonColor) {
        this.highlightedButtonColor = highlightedButtonColor;
    }

    public Color getDisabledButtonColor() {
        return disabledButtonColor;
    }

    public void setDisabledButtonColor(Color disabledButtonColor) {
        this.disabledButtonColor = disabledButtonColor;
    }

    public Color getEnabledTextColor() {
        return enabledTextColor;
    }

    public void setEnabledTextColor(Color enabledTextColor) {
        this.enabledTextColor = enabledTextColor;
    }

    public Color getHighlightedTextColor() {
        return highlightedTextColor;
    }

    public void setHighlightedTextColor(Color highlightedTextColor) {
        this.highlightedTextColor = highlightedTextColor;
    }

    public Color getDisabledTextColor() {
        return disabledTextColor;
    }

    public void setDisabledTextColor(Color disabledTextColor) {
        this.disabledTextColor = disabledTextColor;
    }

    /**
     * The stored background is ignored, and disabled takes precedence over highlighted.
     */
    @Override
    public Color getBackground() {
        if (isEnabled()) {
            if (isHighlighted()) {
                return getHighlightedButtonColor();
            } else {
                return getEnabledButtonColor();
            }
        } else {
            return getDisabledButtonColor();
        }
    }

    @Override
    public Color getForeground() {
        if (isEnabled()) {
            if (isHighlighted()) {
                return getHighlightedTextColor();
            } else {
                return getEnabledTextColor();
            }
        } else {
            return getDisabledTextColor();
        }
    }

    /**
     * Measures with the current font, using antialiasing and fractional metrics, and truncates
     * width and height to whole pixels.
     */
    private Dimension getTextDimension(String text) {
        AffineTransform affinetransform = new AffineTransform();
        FontRenderContext frc = new FontRenderContext(affinetransform, true, true);
        Rectangle2D bounds = getFont().getStringBounds(text, frc);
        return new Dimension((int) bounds.getWidth(), (int) bounds.getHeight());
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Content-area filling is off and super is not called, so this method alone draws the
        // background, icon and text.
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        int w = (int) getSize().getWidth();
        int h = (int) getSize().getHeight();

        int textWidth;
        int textHeight;

        if (StringUtils.isNullOrEmpty(getText())) {
            textWidth = 0;
            textHeight = 0;
        } else {
            Dimension textDimension = getTextDimension(getText());

            textWidth = (int) textDimension.getWidth();
            textHeight = (int) textDimension.getHeight();
        }

        g2.setColor(getBackground());
        if (isRounded()) {
            int arcSize = getArcSize();
            g2.fillRoundRect(0, 0, w, h, arcSize, arcSize);
        } else {
            g2.fillRect(0, 0, w, h);
        }

        Icon icon = getIcon();
        if (icon != null) {
            // With text, the icon sits left of the centered text, separated by the icon-text gap
            // and clamped at 0. For example, w=128, textWidth=90, icon width 16 and gap 4 give
            // 19-16-4=-1, so the icon is painted at 0. Without text the icon is centered.
            int iconX = textWidth > 0
                    ? Math.max(0, (w - textWidth) / 2 - icon.getIconWidth() - getIconTextGap())
                    : (w - icon.getIconWidth()) / 2;
            icon.paintIcon(this, g2, iconX, (h - icon.getIconHeight()) / 2);
        }

        if (textWidth > 0) {
            g2.setColor(getForeground());
            g2.setFont(getFont());

            // The integer division happens before the float conversion. For example, w=128 and
            // textWidth=90 give 19, which the shift below makes 15.5.
            float xParam = (w - textWidth) / 2;
            if (w > MIN_BUTTON_WIDTH) {
                // shift text slightly left if width is greater than minimal button width
                xParam -= 3.5;
            }
            // The baseline is the top of the vertically centered text box, moved up one pixel,
            // plus the ascent. For example, h=26 and textHeight=15 give 5-1+ascent.
            g2.drawString(getText(), xParam,
                    ((h - textHeight) / 2) - 1 + g2.getFontMetrics().getAscent());
        }
    }

    @Override
    public void setText(String text) {
        // A null text is ignored rather than clearing the label, so the current text and size
        // stay.
        if (text == null) {
            return;
        }
        // Measuring is skipped while no font is set; the text is then stored without resizing.
        if (getFont() != null) {
            Dimension size = getTextDimension(text);
            // For example, text 40 wide gives 78, which is raised to the 100 minimum, while text
            // 90 wide gives 128. The height keeps the current preferred height.
            int buttonWidth = (int) size.getWidth() + MARGINS_WIDTH;
            if (buttonWidth < MIN_BUTTON_WIDTH) {
                buttonWidth = MIN_BUTTON_WIDTH;
            }
            size.setSize(buttonWidth, getPreferredSize().getHeight());
            // This sets the minimum size as well, so the minimum grows with the text too.
            setButtonSize(size);
        }
        super.setText(text);
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    private int getArcSize() {
        return getRadius() * 2; //radius using as a half of width and height
    }

}
