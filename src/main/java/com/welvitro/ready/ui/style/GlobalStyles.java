/*
 * Central palette and style helpers for the Swing UI. A small set of private base colors is
 * defined once, and the public constants in the nested classes, grouped by widget, mostly point at
 * them. Editing one base color therefore restyles every widget state that reuses it. The static
 * methods hand out layouts, fonts, borders and tab labels built from the same palette.
 */
package com.welvitro.ready.ui.style;

import com.welvitro.ready.ui.style.gradient.GradientLabel;
import net.miginfocom.swing.MigLayout;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import java.awt.Color;
import java.awt.Font;
import java.awt.LayoutManager;

public class GlobalStyles {
    /**
     * Base palette. The nested classes below reuse these objects rather than copying the values,
     * and each one is shared by many widget states.
     */
    private static final Color BLUE = new Color(0x1F7BC1);
    private static final Color DARK_BLUE = new Color(0x16598C);
    private static final Color LIGHT_BLUE = new Color(0xE3F0FA);
    private static final Color TEXT = new Color(0x333333);
    private static final Color LIGHT_TEXT = new Color(0x8A8A8A);
    /**
     * BORDER alone feeds the default border, the rounded border, split panes, the usual button
     * borders, hovered toolbar and system menu borders, combo popups and the table header grid.
     */
    private static final Color BORDER = new Color(0xD0D0D0);
    private static final Color DARK_BORDER = new Color(0xA6A6A6);
    private static final Color PANEL = new Color(0xF5F5F5);
    private static final Color HOVER = new Color(0xEBEBEB);
    private static final Color DISABLED = new Color(0xE6E6E6);
    /**
     * Only the usual button style and the shared disabled constants use this text color.
     */
    private static final Color DISABLED_TEXT = new Color(0xB0B0B0);

    private GlobalStyles() {
    }

    public static LayoutManager growFillLayout() {
        // One column and one row that both grow and fill, with zero insets, so a single child
        // takes the whole container; a new instance is returned on each call, so containers never
        // share one.
        return new MigLayout("fill, ins 0", "[grow,fill]", "[grow,fill]");
    }

    public static Color getDefaultSelectedColor() {
        return LIGHT_BLUE;
    }

    public static Color defaultBorderColor() {
        return BORDER;
    }

    public static Color defaultDarkBorderColor() {
        return DARK_BORDER;
    }

    public static Color defaultPanelBackgroundColor() {
        return PANEL;
    }

    public static Color getToolbarBackgroundColor() {
        return Color.WHITE;
    }

    public static Color getTransparent() {
        // Fully transparent with alpha zero, and a new Color object is made on every call.
        return new Color(0, 0, 0, 0);
    }

    public static Font titleFont() {
        // Same as Fonts.createRegular(16): plain sans-serif at size 16.
        return Fonts.createRegular(16);
    }

    public static Border defaultRoundedBorder() {
        // The outer RoundedCornerBorder draws the line in the border color, and the inner empty
        // border pads the content by 2 pixels top and bottom and 4 pixels left and right.
        return BorderFactory.createCompoundBorder(
                new com.welvitro.ready.util.RoundedCornerBorder(BORDER, 8),
                BorderFactory.createEmptyBorder(2, 4, 2, 4));
    }

    public static GradientLabel gradientTab(String text, GradientLabel.Rounded rounded) {
        // While active, the tab fades from LIGHT_BLUE at the top to white at the bottom; while
        // inactive, it paints the parent's background.
        GradientLabel label = new GradientLabel(text, LIGHT_BLUE, Color.WHITE);
        label.setRounded(rounded);
        return label;
    }

    /**
     * Plain sans-serif fonts plus the two text colors meant to go with them.
     */
    public static class Fonts {
        public static final Color REGULAR_COLOR = TEXT;
        public static final Color LIGHT_COLOR = LIGHT_TEXT;

        public static Font createRegular(int size) {
            return new Font(Font.SANS_SERIF, Font.PLAIN, size);
        }
    }

    public static class Common {
        public static final Color BORDER_COLOR = BORDER;
        public static final Color ENABLED_TEXT_COLOR = TEXT;
        public static final Color SPLIT_PANE_BORDER_COLOR = BORDER;
    }

    /**
     * Four looks, USUAL, DARK, LIGHT and WHITE, each with enabled and hovered fill, border and
     * text colors. Only USUAL has its own disabled colors; the other looks share the DISABLED_
     * constants at the end, and DARK sets no text colors.
     */
    public static class Button {
        public static final Color ENABLED_COLOR_USUAL = Color.WHITE;
        public static final Color HOVERED_COLOR_USUAL = HOVER;
        public static final Color DISABLED_COLOR_USUAL = DISABLED;
        public static final Color ENABLED_BORDER_COLOR_USUAL = BORDER;
        public static final Color HOVERED_BORDER_COLOR_USUAL = DARK_BORDER;
        public static final Color DISABLED_BORDER_COLOR_USUAL = BORDER;
        public static final Color ENABLED_TEXT_COLOR_USUAL = TEXT;
        public static final Color HOVERED_TEXT_COLOR_USUAL = TEXT;
        public static final Color DISABLED_TEXT_COLOR_USUAL = DISABLED_TEXT;

        public static final Color ENABLED_COLOR_DARK = BLUE;
        public static final Color HOVERED_COLOR_DARK = DARK_BLUE;
        public static final Color ENABLED_BORDER_COLOR_DARK = BLUE;
        public static final Color HOVERED_BORDER_COLOR_DARK = DARK_BLUE;

        public static final Color ENABLED_COLOR_LIGHT = LIGHT_BLUE;
        public static final Color HOVERED_COLOR_LIGHT = new Color(0xCCE3F5);
        /**
         * The same value appears again as Table.HOVERED_BORDER_COLOR in a separate Color object,
         * so changing one does not change the other.
         */
        public static final Color ENABLED_BORDER_COLOR_LIGHT = new Color(0xB5D5EE);
        public static final Color HOVERED_BORDER_COLOR_LIGHT = BLUE;
        public static final Color ENABLED_TEXT_COLOR_LIGHT = BLUE;
        public static final Color HOVERED_TEXT_COLOR_LIGHT = DARK_BLUE;

        public static final Color ENABLED_COLOR_WHITE = Color.WHITE;
        public static final Color HOVERED_COLOR_WHITE = PANEL;
        public static final Color ENABLED_BORDER_COLOR_WHITE = Color.WHITE;
        public static final Color HOVERED_BORDER_COLOR_WHITE = BORDER;
        public static final Color ENABLED_TEXT_COLOR_WHITE = TEXT;
        public static final Color HOVERED_TEXT_COLOR_WHITE = TEXT;

        public static final Color DISABLED_COLOR = DISABLED;
        public static final Color DISABLED_BORDER_COLOR = DISABLED;
        public static final Color DISABLED_TEXT_COLOR = DISABLED_TEXT;
        public static final Color LINK_COLOR = BLUE;
    }

    public static class Toolbar {
        /**
         * Toolbar buttons look the same whether enabled or disabled: fill and border stay white in
         * both states, and no disabled text color is given.
         */
        public static final Color ENABLED_COLOR = Color.WHITE;
        public static final Color HOVERED_COLOR = HOVER;
        public static final Color DISABLED_COLOR = Color.WHITE;
        public static final Color ENABLED_BORDER_COLOR = Color.WHITE;
        public static final Color HOVERED_BORDER_COLOR = BORDER;
        public static final Color DISABLED_BORDER_COLOR = Color.WHITE;
        public static final Color ENABLED_TEXT_COLOR = TEXT;
        public static final Color HOVERED_TEXT_COLOR = TEXT;
    }

    public static class SystemMenuButton {
        /**
         * System menu buttons blend into the panel background until hovered, when they take the
         * hover fill and a border.
         */
        public static final Color ENABLED_COLOR = PANEL;
        public static final Color HOVERED_COLOR = HOVER;
        public static final Color ENABLED_BORDER_COLOR = PANEL;
        public static final Color HOVERED_BORDER_COLOR = BORDER;
        public static final Color ENABLED_TEXT_COLOR = TEXT;
        public static final Color HOVERED_TEXT_COLOR = TEXT;
    }

    public static class TabbedWindowButtons {
        public static final Color ACTION_BUTTON_ENABLED_COLOR = Color.WHITE;
        public static final Color ACTION_BUTTON_HOVERED_COLOR = LIGHT_BLUE;
        public static final Color ACTION_BUTTON_ENABLED_BORDER_COLOR = BORDER;
        public static final Color ACTION_BUTTON_HOVERED_BORDER_COLOR = BLUE;
        public static final Color ACTION_BUTTON_ENABLED_TEXT_COLOR = TEXT;
        public static final Color ACTION_BUTTON_HOVERED_TEXT_COLOR = BLUE;
    }

    public static class AddFlyoutMenu {
        public static final int CONTENT_FONT_STYLE = Font.PLAIN;
        public static final Color HEADER_TEXT_COLOR = LIGHT_TEXT;
        public static final Color HOVERED_TEXT_COLOR = BLUE;
    }

    public static class CheckBoxes {
        public static final Color BORDER_COLOR = DARK_BORDER;
    }

    public static class ComboBox {
        public static final Color ENABLED_COLOR = Color.WHITE;
        public static final Color HOVERED_COLOR = HOVER;
        public static final Color SELECTED_COLOR = LIGHT_BLUE;
        public static final Color POPUP_BORDER_COLOR = BORDER;
    }

    public static class Table {
        /**
         * Row states are normal, selected, hovered, edited and locked. Locked rows use the panel
         * background with light text, and a hovered locked row changes only its fill and border.
         */
        public static final Color BACKGROUND_COLOR = Color.WHITE;
        public static final Color FOREGROUND_COLOR = TEXT;
        public static final Color GRID_COLOR = new Color(0xEDEDED);
        public static final Color HEADER_BACKGROUND_COLOR = PANEL;
        public static final Color HEADER_FOREGROUND_COLOR = LIGHT_TEXT;
        public static final Color HEADER_GRID_COLOR = BORDER;
        public static final Color SELECTED_BACKGROUND_COLOR = LIGHT_BLUE;
        public static final Color FOCUSED_BORDER_COLOR = BLUE;
        public static final Color HOVERED_BACKGROUND_COLOR = new Color(0xF2F8FD);
        public static final Color HOVERED_FOREGROUND_COLOR = TEXT;
        public static final Color HOVERED_BORDER_COLOR = new Color(0xB5D5EE);
        public static final Color EDITED_BACKGROUND_COLOR = Color.WHITE;
        public static final Color EDITED_FOREGROUND_COLOR = TEXT;
        public static final Color LOCKED_BACKGROUND_COLOR = PANEL;
        public static final Color LOCKED_FOREGROUND_COLOR = LIGHT_TEXT;
        public static final Color LOCKED_HOVERED_BACKGROUND_COLOR = HOVER;
        public static final Color LOCKED_HOVERED_FOREGROUND_COLOR = LIGHT_TEXT;
        public static final Color LOCKED_HOVERED_BORDER_COLOR = BORDER;
    }
}
