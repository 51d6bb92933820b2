/*
 * Holds the look of a button (font, fill, border and text colors for the enabled, disabled,
 * hovered and clicked states, size, margin and corner rounding) and hands itself to the Button
 * constructor in build(). A private constructor fills in the light defaults. Each static factory
 * starts from a fresh builder, or for popupMenuButton from toolbarWhiteButton's result, and
 * overwrites only the fields its style differs in. Nothing outside the factories writes the
 * fields, so a builder's values are settled once its factory returns, and callers read them back
 * through the getters.
 */
package com.welvitro.soapui.ui.components;

import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Action;
import javax.swing.Icon;

public class ButtonBuilder {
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
    /**
     * The clicked colors stay null unless a factory sets them, and only toolbarButton sets
     * clickedColor and clickedBorderColor.
     */
    private Color clickedColor;
    private Color clickedBorderColor;
    private Color clickedTextColor;
    /**
     * Read through getMinWidth, which the two toolbar factories override to return 0 whatever this
     * field holds.
     */
    private int minWidth;
    private int height;
    private int marginWidth;
    private String text;
    private Action action;
    private boolean isEnabled;
    private boolean isRounded;
    private Icon icon;

    /**
     * Sets the light defaults: regular font, the light Button colors for enabled and hovered, the
     * shared disabled colors, height 25, minWidth 100, margin 15, enabled and rounded. Being
     * private, it lets builders come only from the static factories below.
     */
    private ButtonBuilder() {
        font = FontFactory.createRegular();
        enabledColor = GlobalStyles.Button.ENABLED_COLOR_LIGHT;
        enabledBorderColor = GlobalStyles.Button.ENABLED_BORDER_COLOR_LIGHT;
        enabledTextColor = GlobalStyles.Button.ENABLED_TEXT_COLOR_LIGHT;
        disabledColor = GlobalStyles.Button.DISABLED_COLOR;
        disabledBorderColor = GlobalStyles.Button.DISABLED_BORDER_COLOR;
        disabledTextColor = GlobalStyles.Button.DISABLED_TEXT_COLOR;
        hoveredColor = GlobalStyles.Button.HOVERED_COLOR_LIGHT;
        hoveredBorderColor = GlobalStyles.Button.HOVERED_BORDER_COLOR_LIGHT;
        hoveredTextColor = GlobalStyles.Button.HOVERED_TEXT_COLOR_LIGHT;
        minWidth = 100;
        height = 25;
        marginWidth = 15;
        this.isEnabled = true;
        this.isRounded = true;
    }

    /**
     * Swaps only the enabled and hovered fill and border colors, so the text colors and the
     * disabled colors stay the light defaults.
     */
    public static ButtonBuilder dark() {
        ButtonBuilder builder = new ButtonBuilder();
        builder.enabledColor = GlobalStyles.Button.ENABLED_COLOR_DARK;
        builder.enabledBorderColor = GlobalStyles.Button.ENABLED_BORDER_COLOR_DARK;
        builder.hoveredColor = GlobalStyles.Button.HOVERED_COLOR_DARK;
        builder.hoveredBorderColor = GlobalStyles.Button.HOVERED_BORDER_COLOR_DARK;
        return builder;
    }

    /**
     * Built on toolbarWhiteButton, so it keeps the toolbar colors, the square corners and the
     * overridden getMinWidth, then changes the font, size fields and hovered text color.
     */
    public static ButtonBuilder popupMenuButton() {
        ButtonBuilder popupMenuButtonBuilder = toolbarWhiteButton();
        popupMenuButtonBuilder.font = FontFactory.createCustomFont("Open Sans",
                GlobalStyles.AddFlyoutMenu.CONTENT_FONT_STYLE,
                12);
        popupMenuButtonBuilder.minWidth = 168;
        popupMenuButtonBuilder.height = 24;
        popupMenuButtonBuilder.hoveredTextColor = GlobalStyles.AddFlyoutMenu.HOVERED_TEXT_COLOR;
        return popupMenuButtonBuilder;
    }

    /**
     * Returns the constructor defaults unchanged.
     */
    public static ButtonBuilder light() {
        return new ButtonBuilder();
    }

    /**
     * Uses square corners and a minimum width of 200, while the disabled colors stay the shared
     * defaults.
     */
    public static ButtonBuilder systemMenuButton() {
        ButtonBuilder builder = new ButtonBuilder();
        builder.enabledColor = GlobalStyles.SystemMenuButton.ENABLED_COLOR;
        builder.enabledBorderColor = GlobalStyles.SystemMenuButton.ENABLED_BORDER_COLOR;
        builder.enabledTextColor = GlobalStyles.SystemMenuButton.ENABLED_TEXT_COLOR;
        builder.hoveredColor = GlobalStyles.SystemMenuButton.HOVERED_COLOR;
        builder.hoveredBorderColor = GlobalStyles.SystemMenuButton.HOVERED_BORDER_COLOR;
        builder.hoveredTextColor = GlobalStyles.SystemMenuButton.HOVERED_TEXT_COLOR;
        builder.isRounded = false;
        builder.minWidth = 200;
        return builder;
    }

    public static ButtonBuilder toolbarWhiteButton() {
        // This anonymous subclass makes getMinWidth return 0, so callers get 0 even though the
        // minWidth field still holds the default 100.
        ButtonBuilder builder = new ButtonBuilder() {
            @Override
            public int getMinWidth() {
                return 0;
            }
        };
        builder.enabledColor = GlobalStyles.Toolbar.ENABLED_COLOR;
        builder.enabledBorderColor = GlobalStyles.Toolbar.ENABLED_BORDER_COLOR;
        builder.enabledTextColor = GlobalStyles.Toolbar.ENABLED_TEXT_COLOR;
        builder.hoveredColor = GlobalStyles.Toolbar.HOVERED_COLOR;
        builder.hoveredBorderColor = GlobalStyles.Toolbar.HOVERED_BORDER_COLOR;
        builder.hoveredTextColor = GlobalStyles.Toolbar.HOVERED_TEXT_COLOR;
        // The disabled fill and border come from the toolbar styles, but disabledTextColor keeps
        // the shared default.
        builder.disabledBorderColor = GlobalStyles.Toolbar.DISABLED_BORDER_COLOR;
        builder.disabledColor = GlobalStyles.Toolbar.DISABLED_COLOR;
        builder.isRounded = false;
        return builder;
    }

    /**
     * Every fill and border for the enabled, hovered and disabled states is the toolbar
     * background, so on hover the button differs only in its text color. Toolbar.HOVERED_COLOR is
     * used as the clicked fill and border. The background is read when the factory runs, and the
     * builder keeps that Color even if getToolbarBackgroundColor later returns another.
     */
    public static ButtonBuilder toolbarButton() {
        ButtonBuilder builder = new ButtonBuilder() {
            @Override
            public int getMinWidth() {
                return 0;
            }
        };
        builder.enabledBorderColor = GlobalStyles.getToolbarBackgroundColor();
        builder.enabledColor = GlobalStyles.getToolbarBackgroundColor();
        builder.enabledTextColor = GlobalStyles.Toolbar.ENABLED_TEXT_COLOR;
        builder.hoveredColor = GlobalStyles.getToolbarBackgroundColor();
        builder.hoveredBorderColor = GlobalStyles.getToolbarBackgroundColor();
        builder.hoveredTextColor = GlobalStyles.Button.HOVERED_COLOR_DARK;
        builder.disabledBorderColor = GlobalStyles.getToolbarBackgroundColor();
        builder.disabledColor = GlobalStyles.getToolbarBackgroundColor();
        builder.clickedColor = GlobalStyles.Toolbar.HOVERED_COLOR;
        builder.clickedBorderColor = GlobalStyles.Toolbar.HOVERED_COLOR;
        builder.isRounded = false;
        return builder;
    }

    /**
     * Replaces all nine state colors the constructor sets, so only the font, size, margin and the
     * two flags remain from the defaults.
     */
    public static ButtonBuilder usual() {
        ButtonBuilder builder = new ButtonBuilder();
        builder.enabledColor = GlobalStyles.Button.ENABLED_COLOR_USUAL;
        builder.enabledBorderColor = GlobalStyles.Button.ENABLED_BORDER_COLOR_USUAL;
        builder.enabledTextColor = GlobalStyles.Button.ENABLED_TEXT_COLOR_USUAL;
        builder.hoveredColor = GlobalStyles.Button.HOVERED_COLOR_USUAL;
        builder.hoveredBorderColor = GlobalStyles.Button.HOVERED_BORDER_COLOR_USUAL;
        builder.hoveredTextColor = GlobalStyles.Button.HOVERED_TEXT_COLOR_USUAL;
        builder.disabledColor = GlobalStyles.Button.DISABLED_COLOR_USUAL;
        builder.disabledBorderColor = GlobalStyles.Button.DISABLED_BORDER_COLOR_USUAL;
        builder.disabledTextColor = GlobalStyles.Button.DISABLED_TEXT_COLOR_USUAL;
        return builder;
    }

    /**
     * Package-private, so it can only be reached from this package. It changes the enabled and
     * hovered colors and keeps the default disabled colors.
     */
    static ButtonBuilder white() {
        ButtonBuilder builder = new ButtonBuilder();
        builder.enabledColor = GlobalStyles.Button.ENABLED_COLOR_WHITE;
        builder.enabledBorderColor = GlobalStyles.Button.ENABLED_BORDER_COLOR_WHITE;
        builder.enabledTextColor = GlobalStyles.Button.ENABLED_TEXT_COLOR_WHITE;
        builder.hoveredColor = GlobalStyles.Button.HOVERED_COLOR_WHITE;
        builder.hoveredBorderColor = GlobalStyles.Button.HOVERED_BORDER_COLOR_WHITE;
        builder.hoveredTextColor = GlobalStyles.Button.HOVERED_TEXT_COLOR_WHITE;
        return builder;
    }

    /**
     * Takes the tabbed-window action-button colors for the enabled and hovered states, while the
     * disabled colors, size and rounding stay the defaults.
     */
    public static ButtonBuilder defaultActionButton() {
        ButtonBuilder builder = new ButtonBuilder();
        builder.enabledColor = GlobalStyles.TabbedWindowButtons.ACTION_BUTTON_ENABLED_COLOR;
        builder.enabledBorderColor = GlobalStyles.TabbedWindowButtons.ACTION_BUTTON_ENABLED_BORDER_COLOR;
        builder.enabledTextColor = GlobalStyles.TabbedWindowButtons.ACTION_BUTTON_ENABLED_TEXT_COLOR;
        builder.hoveredColor = GlobalStyles.TabbedWindowButtons.ACTION_BUTTON_HOVERED_COLOR;
        builder.hoveredBorderColor = GlobalStyles.TabbedWindowButtons.ACTION_BUTTON_HOVERED_BORDER_COLOR;
        builder.hoveredTextColor = GlobalStyles.TabbedWindowButtons.ACTION_BUTTON_HOVERED_TEXT_COLOR;
        return builder;
    }

    /**
     * Passes the builder itself. For the toolbar factories that instance is the anonymous
     * subclass, so its getMinWidth override goes along to the Button.
     */
    public Button build() {
        return new Button(this);
    }

    public Action getAction() {
        return action;
    }

    public Color getDisabledBorderColor() {
        return disabledBorderColor;
    }

    public Color getDisabledColor() {
        return disabledColor;
    }

    public Color getDisabledTextColor() {
        return disabledTextColor;
    }

    public Color getEnabledBorderColor() {
        return enabledBorderColor;
    }

    public Color getEnabledColor() {
        return enabledColor;
    }

    public Color getEnabledTextColor() {
        return enabledTextColor;
    }

    public Font getFont() {
        return font;
    }

    public int getHeight() {
        return height;
    }

    public Color getHoveredBorderColor() {
        return hoveredBorderColor;
    }

    public Color getHoveredColor() {
        return hoveredColor;
    }

    public Color getHoveredTextColor() {
        return hoveredTextColor;
    }

    /**
     * Returns null unless the builder came from toolbarButton.
     */
    public Color getClickedColor() {
        return clickedColor;
    }

    public Icon getIcon() {
        return icon;
    }

    public int getMarginWidth() {
        return marginWidth;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public String getText() {
        return text;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean isRounded() {
        return isRounded;
    }

    public Color getClickedTextColor() {
        return clickedTextColor;
    }

    public Color getClickedBorderColor() {
        return clickedBorderColor;
    }
}
