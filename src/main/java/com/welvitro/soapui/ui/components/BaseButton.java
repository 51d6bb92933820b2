/*
 * An abstract Swing button that paints its own background, border, icon and text, choosing each
 * colour by state in a fixed order: disabled first, then pressed (only when the subclass returns a
 * non-null clicked colour), then hovered, then enabled. Subclasses supply the colours, font,
 * height and minimum width. doInitialize applies them, together with the stored constructor
 * arguments, and then installs the hover and focus listeners through initialize; no constructor
 * here calls it. The preferred and minimum width are recomputed from icon, text and child widths
 * whenever the text, icon, icon margin or children change.
 */
package com.welvitro.soapui.ui.components;

import com.eviware.soapui.support.StringUtils;
import com.welvitro.ready.util.RoundedCornerBorder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.annotation.Nullable;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.text.View;

public abstract class BaseButton extends JButton {

    /**
     * Gap before the icon when text is also shown; it is also the starting value of iconMargin.
     */
    private static final int ICON_MARGIN_LEFT = 6;
    private static final int ICON_MARGIN_RIGHT = 4;
    /**
     * Applied on both sides of text-only buttons, so 40 px of text gives 12 + 40 + 12 = 64.
     */
    private static final int TEXT_MARGIN = 12;

    /**
     * These three hold constructor arguments until doInitialize applies them; only the icon goes
     * to JButton at construction time.
     */
    private String text = null;
    private Action action = null;
    private boolean enabled = true;
    private boolean isRounded = true;
    /**
     * Corner diameter used both by the painted shapes and by RoundedCornerBorder.
     */
    private int arc = 6;
    private boolean isHovered = false;
    /**
     * True while the mouse is pressed over the button; it selects the clicked colours when the
     * subclass supplies them.
     */
    private boolean isClicked = false;
    /**
     * Remembers a press that was still held when the pointer left, so re-entering before release
     * restores the pressed look.
     */
    private boolean wasClicked = false;

    /**
     * The last size given to setButtonSize; it stays null until that is first called.
     */
    private Dimension buttonSize;
    /**
     * Left and right padding used when the button has an icon but no text.
     */
    private int iconMargin = ICON_MARGIN_LEFT;

    public BaseButton() {
        this(null, null, true);
    }

    public BaseButton(Action action) {
        this(null, action, true);
    }

    public BaseButton(String text) {
        this(text, null, true);
    }

    public BaseButton(String text, Action action) {
        this(text, action, true);
    }

    BaseButton(String text, Action action, boolean enabled) {
        this(text, action, enabled, null);
    }

    /**
     * The icon goes to JButton right away; text, action and the enabled flag take effect only in
     * doInitialize.
     */
    BaseButton(String text, Action action, boolean enabled, Icon icon) {
        super(icon);
        this.text = text;
        this.action = action;
        this.enabled = enabled;
    }

    public BaseButton(String text, Icon icon) {
        this(text, null, true, icon);
    }

    public BaseButton(Icon icon) {
        this(null, null, true, icon);
    }

    @Override
    public synchronized void addMouseListener(MouseListener l) {
        super.addMouseListener(l);
    }

    @Override
    public synchronized void addFocusListener(FocusListener l) {
        super.addFocusListener(l);
    }

    /**
     * The font is set before the text, because setText measures the text with it. The action is
     * applied after the text, so its properties are applied last. The initial width comes from
     * getMinWidth; a later setText or setIcon replaces it with the computed width.
     */
    void doInitialize() {
        setBackground(getBackground());
        setForeground(getForeground());
        setFont(getDefaultFont());
        setButtonSize(new Dimension(getMinWidth(), getButtonHeight()));

        setBorderPainted(true);
        updateBorder();
        setContentAreaFilled(false);
        setFocusPainted(false);
        setSelected(false);
        setEnabled(enabled);
        if (text != null) {
            setText(text);
        }
        if (action != null) {
            setAction(action);
        }
        initialize();
    }

    /**
     * State-driven rather than stored. For example, when the button is enabled and pressed but
     * getClickedColor returns null, the hovered check decides next.
     */
    @Override
    public Color getBackground() {
        if (!isEnabled()) {
            return getDisabledColor();
        } else if (isClicked && getClickedColor() != null) {
            return getClickedColor();
        } else if (isHovered()) {
            return getHoveredColor();
        } else {
            return getEnabledColor();
        }
    }

    /**
     * The border is rebuilt because its colour depends on the enabled state.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        updateBorder();
    }

    public Color getBorderColor() {
        if (!isEnabled()) {
            return getDisabledBorderColor();
        } else if (isClicked && getClickedBorderColor() != null) {
            return getClickedBorderColor();
        } else if (isHovered()) {
            return getHoveredBorderColor();
        } else {
            return getEnabledBorderColor();
        }
    }

    @Override
    public Color getForeground() {
        if (!isEnabled()) {
            return getDisabledTextColor();
        } else if (isClicked && getClickedTextColor() != null) {
            return getClickedTextColor();
        } else if (isHovered()) {
            return getHoveredTextColor();
        } else {
            return getEnabledTextColor();
        }
    }

    /**
     * Keeps the current preferred width and changes only the height.
     */
    public void setHeight(int height) {
        setButtonSize(new Dimension(getPreferredSize().width, height));
    }

    /**
     * Swing stores the rendered View under the "html" client property when the button text is
     * HTML; plain text yields null.
     */
    @Nullable
    private View getHtmlView() {
        final Object html = getClientProperty("html");
        if (html instanceof View) {
            return (View) html;
        } else {
            return null;
        }
    }

    /**
     * Null or empty text measures 0x0. HTML text uses the view's preferred spans. Other text uses
     * the font's string bounds with an identity transform, antialiasing on and fractional metrics
     * off. Both paths truncate to int, so a width of 41.7 becomes 41.
     */
    private Dimension getTextDimension(String text) {
        if (StringUtils.isNullOrEmpty(text)) {
            return new Dimension(0, 0);
        }

        final View htmlView = getHtmlView();
        if (htmlView != null) {
            final int width = (int) htmlView.getPreferredSpan(View.X_AXIS);
            final int height = (int) htmlView.getPreferredSpan(View.Y_AXIS);
            return new Dimension(width, height);
        } else {
            final AffineTransform affinetransform = new AffineTransform();
            final FontRenderContext frc = new FontRenderContext(affinetransform, true, false);
            final Rectangle2D stringBounds = getFont().getStringBounds(text, frc);
            return new Dimension((int) stringBounds.getWidth(), (int) stringBounds.getHeight());
        }
    }


    /**
     * Subclasses that override this should call super, or the hover and pressed tracking will not
     * be installed.
     */
    protected void initialize() {
        addMouseListener(hoverListener);
        addFocusListener(focusListener);
    }

    protected abstract int getButtonHeight();

    public boolean isHovered() {
        return isHovered;
    }

    /**
     * Rebuilds the border in the new colour and repaints.
     */
    public void setHovered(boolean isHovered) {
        this.isHovered = isHovered;
        onHoverStateChange();
    }

    public boolean isRounded() {
        return isRounded;
    }

    /**
     * The border is not rebuilt here; it keeps its old shape until the next updateBorder.
     */
    public void setRounded(boolean isRounded) {
        this.isRounded = isRounded;
    }

    private void onHoverStateChange() {
        updateBorder();
        repaint();
    }

    /**
     * Draws everything itself and never calls super.paintComponent, so the look-and-feel delegate
     * draws neither text nor icon.
     */
    @Override
    protected void paintComponent(Graphics g) {
        final Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        final Dimension size = getSize();
        final int buttonWidth = size.width;
        final int buttonHeight = size.height;

        final Dimension textDimension = getTextDimension(getText());
        final int textWidth = textDimension.width;
        final int textHeight = textDimension.height;

        //draw background
        g2.setColor(getBackground());
        if (isRounded()) {
            g2.fillRoundRect(0, 0, buttonWidth, buttonHeight, arc, arc);
        } else {
            g2.fillRect(0, 0, buttonWidth, buttonHeight);
        }

        //draw border
        g2.setColor(getBorderColor());
        if (isRounded()) {
            // The width and height are reduced by one so the one-pixel stroke stays inside the
            // component.
            g2.drawRoundRect(0, 0, buttonWidth - 1, buttonHeight - 1, arc, arc);
        } else {
            g2.drawRect(0, 0, buttonWidth - 1, buttonHeight - 1);
        }

        //draw icon
        final Icon icon = getButtonIcon();
        int iconWidth = getIconWidth(icon);
        // With text, the icon sits at ICON_MARGIN_LEFT. With children but no text, it sits at
        // iconMargin. Otherwise it is centred: an 80 px button and a 16 px icon give x = 32.
        if (iconWidth > 0) {
            int childComponentsWidth = getChildComponentsWidth();
            final int x;
            if (textWidth > 0) {
                x = ICON_MARGIN_LEFT;
            } else if (childComponentsWidth > 0) {
                x = iconMargin;
            } else {
                x = (getWidth() - iconWidth) / 2;
            }
            final int y = (getHeight() - icon.getIconHeight()) / 2;
            icon.paintIcon(this, g2, x, y);
        }

        //draw label if exists
        if (textWidth > 0) {
            g2.setColor(getForeground());
            g2.setFont(getFont());
            // The text is centred unless there is an icon; with a 16 px icon it starts at 6 + 16 +
            // 4 = 26.
            int textX = (buttonWidth - textWidth) / 2;
            if (iconWidth > 0) {
                //draw button with icon
                textX = ICON_MARGIN_LEFT + iconWidth + ICON_MARGIN_RIGHT;
            }
            View htmlView = getHtmlView();
            if (htmlView == null) {
                // The baseline is the top of the centred text box plus the ascent, lifted one
                // pixel. For height 24, text height 16 and ascent 12, that gives 8 - 1 + 12 = 19.
                final int textY = (buttonHeight - textHeight) / 2 - 1 + g2.getFontMetrics().getAscent();
                BasicGraphicsUtils.drawString(this, g2, getText(), textX, textY);
            } else {
                int textY = (buttonHeight - textHeight) / 2;
                // The HTML view is laid out in a box at its preferred size, centred vertically.
                htmlView.paint(g, new Rectangle(textX, textY, textWidth, textHeight));
            }
        }
    }

    @Override
    public void setAction(Action action) {
        super.setAction(action);
    }

    /**
     * Minimum and preferred size are set to the same value, so layouts cannot shrink the button
     * below its computed size.
     */
    protected void setButtonSize(Dimension buttonSize) {
        setMinimumSize(buttonSize);
        setPreferredSize(buttonSize);
        this.buttonSize = buttonSize;
    }

    protected void adjustButtonSize() {
        setButtonSize(getDimensionByIconAndText(getButtonIcon(), getText()));
    }

    /**
     * Resizing is skipped while no font is set, since measuring non-empty plain text calls
     * getFont().
     */
    @Override
    public void setText(@Nullable String text) {
        super.setText(text);
        Font font = getFont();
        if (font != null) {
            adjustButtonSize();
        }
    }

    private int getIconWidth(Icon icon) {
        if (icon == null) {
            return 0;
        }
        return icon.getIconWidth();
    }

    private int getTextWidth(String text) {
        return getTextDimension(text).width;
    }

    protected abstract int getMinWidth();

    protected Dimension getDimensionByIconAndText(Icon icon, String text) {
        return new Dimension(getButtonWidthWithIconAndText(icon, text), getButtonHeight());
    }

    /**
     * Icon and text: 6 + 16 + 4 + 40 + 12 = 78 for a 16 px icon and 40 px of text. Icon only, with
     * iconMargin 6: 6 + 16 + 6 = 28. When children exist, their widths are added and the trailing
     * margin becomes 8.
     */
    private int getButtonWidthWithIconAndText(Icon icon, String text) {
        int textWidth = getTextWidth(text);
        int iconWidth = getIconWidth(icon);
        int newButtonWidth;
        int marginWidth;

        int childComponentsWidth = getChildComponentsWidth();

        if (iconWidth > 0) {
            if (textWidth > 0) {
                newButtonWidth = ICON_MARGIN_LEFT + iconWidth + ICON_MARGIN_RIGHT + textWidth;
                marginWidth = TEXT_MARGIN;
            } else {
                newButtonWidth = iconMargin + iconWidth;
                marginWidth = iconMargin;
            }
        } else {
            newButtonWidth = TEXT_MARGIN + textWidth;
            marginWidth = TEXT_MARGIN;
        }

        if (childComponentsWidth > 0) {
            newButtonWidth += childComponentsWidth;
            marginWidth = 8;
        }
        newButtonWidth += marginWidth;
        return newButtonWidth;
    }

    /**
     * Uses each child's minimum width and returns 0 when there are no children.
     */
    private int getChildComponentsWidth() {
        int generalWidth = 0;
        for (int i = 0; i < getComponentCount(); i++) {
            generalWidth += getComponent(i).getMinimumSize().width;
        }
        return generalWidth;
    }

    /**
     * A new icon changes the computed width, so the size is recalculated.
     */
    @Override
    public void setIcon(Icon defaultIcon) {
        super.setIcon(defaultIcon);
        adjustButtonSize();
    }

    /**
     * A disabled icon is used when disabled, and the rollover icon when hovered (focus counts as
     * hover). Either falls back to the default icon when it is null.
     */
    public Icon getButtonIcon() {
        Icon icon = null;
        if (!isEnabled()) {
            icon = getDisabledIcon();
        } else if (isHovered()) {
            icon = getRolloverIcon();
        }
        return icon == null ? getIcon() : icon;
    }

    /**
     * A new border object is created on each call so that it carries the current colour.
     */
    private void updateBorder() {
        Color borderColor = getBorderColor();
        if (isRounded()) {
            setBorder(new RoundedCornerBorder(borderColor, arc));
        } else {
            setBorder(BorderFactory.createLineBorder(borderColor));
        }
    }

    public Dimension getButtonSize() {
        return buttonSize;
    }

    /**
     * Copies rolloverIcon and disabledIcon from the action whenever the action reports a change
     * under those keys.
     */
    @Override
    protected void actionPropertyChanged(Action action, String propertyName) {
        super.actionPropertyChanged(action, propertyName);
        if ("rolloverIcon".equals(propertyName)) {
            setRolloverIcon((Icon) action.getValue("rolloverIcon"));
        } else if ("disabledIcon".equals(propertyName)) {
            setDisabledIcon((Icon) action.getValue("disabledIcon"));
        }
    }

    /**
     * The margin feeds the icon-only and icon-with-children width, so the size is recalculated.
     */
    protected void setIconMargin(int iconMargin) {
        this.iconMargin = iconMargin;
        adjustButtonSize();
    }

    /**
     * Affects painting on the next repaint; the border keeps the old arc until updateBorder runs.
     */
    public void setArc(int arc) {
        this.arc = arc;
    }

    /**
     * Each added child widens the button by its minimum width.
     */
    @Override
    protected void addImpl(Component comp, Object constraints, int index) {
        super.addImpl(comp, constraints, index);
        adjustButtonSize();
    }

    //colors
    protected abstract Color getEnabledColor();

    protected abstract Color getEnabledBorderColor();

    protected abstract Color getEnabledTextColor();

    protected abstract Color getDisabledColor();

    protected abstract Color getDisabledBorderColor();

    protected abstract Color getDisabledTextColor();

    protected abstract Color getHoveredColor();

    protected abstract Color getHoveredBorderColor();

    public abstract Color getHoveredTextColor();

    public abstract Color getClickedColor();

    public abstract Color getClickedBorderColor();

    public abstract Color getClickedTextColor();

    protected abstract int getMarginWidth();

    //font
    protected abstract Font getDefaultFont();

    //listeners
    private final MouseListener hoverListener = new MouseAdapter() {
        @Override
        public void mouseEntered(MouseEvent evt) {
            setHovered(true);
            isClicked = wasClicked;
        }

        @Override
        public void mouseExited(MouseEvent evt) {
            setHovered(false);
            wasClicked = isClicked;
            isClicked = false;
        }

        @Override
        public void mousePressed(MouseEvent e) {
            isClicked = true;
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            isClicked = false;
            wasClicked = false;
        }
    };

    /**
     * Keyboard focus gives the button the same look as mouse hover.
     */
    private final FocusListener focusListener = new FocusListener() {
        @Override
        public void focusGained(FocusEvent e) {
            setHovered(true);
        }

        @Override
        public void focusLost(FocusEvent e) {
            setHovered(false);
        }
    };
}
