/*
 * Builds a styled button from a ButtonBuilder. The constructor copies the font, the fill, border
 * and text colors for each state, the sizes and the rounding flag from the builder into fields,
 * then runs doInitialize. The overridden getters hand those fields back to BaseButton. The
 * with-methods adjust the button after construction and return it, so calls chain, for example new
 * Button(builder).withText("OK").withIcon(icon).
 */
package com.welvitro.soapui.ui.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * Style values are kept in fields rather than constants so withFont and withHeight can change the
 * font and height after construction.
 */
public class Button extends BaseButton {

    private Font font;
    private Color enabledColor;
    private Color enabledBorderColor;
    private Color enabledTextColor;
    private Color disabledColor;
    private Color disabledBorderColor;
    private Color disabledTextColor;
    private Color hoveredColor;
    private Color hoveredBorderColor;
    private Color hoveredTextColor;
    private Color clickedColor;
    private Color clickedBorderColor;
    private Color clickedTextColor;
    private int minWidth;
    private int height;
    private int marginWidth;

    private Button() {
    }

    public Button(ButtonBuilder buttonBuilder) {
        // Text, action and enabled state go to the BaseButton constructor. The style fields below
        // are still null or zero while it runs, so a getter called from there would not see the
        // builder's values.
        super(buttonBuilder.getText(), buttonBuilder.getAction(), buttonBuilder.isEnabled());
        this.font = buttonBuilder.getFont();
        this.enabledColor = buttonBuilder.getEnabledColor();
        this.enabledBorderColor = buttonBuilder.getEnabledBorderColor();
        this.enabledTextColor = buttonBuilder.getEnabledTextColor();
        this.disabledColor = buttonBuilder.getDisabledColor();
        this.disabledBorderColor = buttonBuilder.getDisabledBorderColor();
        this.disabledTextColor = buttonBuilder.getDisabledTextColor();
        this.hoveredColor = buttonBuilder.getHoveredColor();
        this.hoveredBorderColor = buttonBuilder.getHoveredBorderColor();
        this.hoveredTextColor = buttonBuilder.getHoveredTextColor();
        this.clickedColor = buttonBuilder.getClickedColor();
        this.clickedBorderColor = buttonBuilder.getClickedBorderColor();
        this.clickedTextColor = buttonBuilder.getClickedTextColor();
        this.minWidth = buttonBuilder.getMinWidth();
        this.height = buttonBuilder.getHeight();
        this.marginWidth = buttonBuilder.getMarginWidth();

        // Rounding and initialization run only after every field is assigned, so any getter
        // reached from doInitialize returns the builder's values.
        setRounded(buttonBuilder.isRounded());

        doInitialize();
    }

    /**
     * Getters return the current field values; only height and font change after construction,
     * through withHeight and withFont.
     */
    @Override
    protected int getButtonHeight() {
        return height;
    }

    @Override
    protected Font getDefaultFont() {
        return font;
    }

    @Override
    protected Color getDisabledBorderColor() {
        return disabledBorderColor;
    }

    @Override
    protected Color getDisabledColor() {
        return disabledColor;
    }

    @Override
    protected Color getDisabledTextColor() {
        return disabledTextColor;
    }

    @Override
    protected Color getEnabledBorderColor() {
        return enabledBorderColor;
    }

    @Override
    protected Color getEnabledColor() {
        return enabledColor;
    }

    @Override
    protected Color getEnabledTextColor() {
        return enabledTextColor;
    }

    @Override
    protected Color getHoveredBorderColor() {
        return hoveredBorderColor;
    }

    @Override
    protected Color getHoveredColor() {
        return hoveredColor;
    }

    @Override
    public Color getHoveredTextColor() {
        return hoveredTextColor;
    }

    @Override
    public Color getClickedColor() {
        return clickedColor;
    }

    @Override
    public Color getClickedBorderColor() {
        return clickedBorderColor;
    }

    @Override
    public Color getClickedTextColor() {
        return clickedTextColor;
    }

    @Override
    protected int getMarginWidth() {
        return marginWidth;
    }

    @Override
    protected int getMinWidth() {
        return minWidth;
    }

    /**
     * Each with-method applies one change and returns this, so they can be chained in any order
     * after construction.
     */
    public Button withAction(final Action action) {
        super.setAction(action);
        return this;
    }

    public Button withEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        return this;
    }

    /**
     * Stores the height before passing it to BaseButton, so getButtonHeight agrees with the height
     * just applied.
     */
    public Button withHeight(final int height) {
        this.height = height;
        super.setHeight(height);
        return this;
    }

    public Button withText(final String text) {
        super.setText(text);
        return this;
    }

    /**
     * Uses one Dimension as the minimum, preferred and maximum size, so layout managers that
     * honour these bounds keep the button at exactly that size.
     */
    public Button withSize(Dimension dimension){
        super.setMinimumSize(dimension);
        super.setPreferredSize(dimension);
        super.setMaximumSize(dimension);
        return this;
    }

    public Button withIcon(Icon icon) {
        setIcon(icon);
        return this;
    }

    public Button withIconMargin(int margin) {
        setIconMargin(margin);
        return this;
    }

    public Button withRolloverIcon(Icon icon) {
        super.setRolloverIcon(icon);
        return this;
    }

    public Button withDisabledIcon(Icon icon) {
        super.setDisabledIcon(icon);
        return this;
    }

    /**
     * Updates the field as well as the component font, so getDefaultFont returns the new font
     * afterwards.
     */
    public Button withFont(final Font font) {
        this.font = font;
        super.setFont(font);
        return this;
    }

    public Button withArc(int arc) {
        setArc(arc);
        return this;
    }
}
