/*
 * Creates styled Swing controls through static methods: themed Button and ToolbarButton instances,
 * link buttons and labels, radio buttons and check boxes. Most Button variants come from a
 * ButtonBuilder preset handed to the Button constructor. Toolbar buttons also copy their icons and
 * name from an Action. The radio and check box icons are loaded once, when the class initializes,
 * and every control made here shares them.
 */
package com.welvitro.soapui.ui.components;

import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.soapui.ui.components.toolbar.ToolbarButton;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class ButtonFactory {
    /**
     * Fixed width that preparePopupMenuButton gives popup menu buttons, used as both minimum and
     * preferred width.
     */
    private static final int POPUP_MENU_BUTTON_MIN_WIDTH = 168;
    /**
     * Loaded once at class initialization and reused by every check box created below.
     */
    private static final ImageIcon CHECKBOX_ICON = createIconIfPresent("/checkbox.png");
    private static final ImageIcon CHECKBOX_SELECTED_ICON = createIconIfPresent("/checkbox_selected.png");
    private static final ImageIcon CHECKBOX_HOVERED_ICON = createIconIfPresent("/checkbox_hovered.png");
    private static final ImageIcon CHECKBOX_SELECTED_DISABLED_ICON = createIconIfPresent("/checkbox_selected_disabled.png");
    private static final ImageIcon CHECKBOX_SELECTED_HOVERED_ICON = createIconIfPresent("/checkbox_selected_hovered.png");

    private static final ImageIcon RADIO_BUTTON_ICON = createIconIfPresent("/radio_button.png");
    private static final ImageIcon RADIO_BUTTON_SELECTED_ICON = createIconIfPresent("/radio_button_selected.png");
    private static final ImageIcon RADIO_BUTTON_HOVERED_ICON = createIconIfPresent("/radio_button_hovered.png");

    /**
     * Null when the image is missing, so that the look and feel's own icon shows the state.
     */
    private static ImageIcon createIconIfPresent(String path) {
        return UISupport.getImageUrlByPath(path) == null ? null : UISupport.createImageIcon(path);
    }

    public static Button createButton(ButtonBuilder builder) {
        return new Button(builder);
    }

    public static Button createDarkButton() {
        return new Button(ButtonBuilder.dark());
    }

    public static Button createLightButton() {
        return new Button(ButtonBuilder.light());
    }

    public static Button createPopupMenuButton() {
        return new Button(ButtonBuilder.popupMenuButton());
    }

    public static Button preparePopupMenuButton(Button button) {
        // Keeps the button's current preferred height but forces the width, so call it after text
        // and icon are set. For example, a button preferring 120x28 ends up with minimum and
        // preferred size 168x28, and one preferring 200x28 is narrowed to 168.
        Dimension buttonSize = new Dimension(POPUP_MENU_BUTTON_MIN_WIDTH, (int) button.getPreferredSize().getHeight());
        button.setMinimumSize(buttonSize);
        button.setPreferredSize(buttonSize);
        return button;
    }

    public static Button createSystemMenuButton() {
        return new Button(ButtonBuilder.systemMenuButton());
    }

    public static ToolbarButton createImportantToolbarButton(Action action, boolean alwaysLabeled) {
        ButtonBuilder toolbarButtonBuilder = ButtonBuilder.toolbarWhiteButton();
        ToolbarButton button = new ToolbarButton(toolbarButtonBuilder);
        // The single-argument overload passes true here.
        button.setAlwaysLabeled(alwaysLabeled);
        configureToolbarButton(button, action);
        return button;
    }

    public static ToolbarButton createImportantToolbarButton(Action action) {
        return createImportantToolbarButton(action, true);
    }

    public static ToolbarButton createToolbarButton(Action action) {
        ButtonBuilder toolbarButtonBuilder = ButtonBuilder.toolbarButton();
        ToolbarButton button = new ToolbarButton(toolbarButtonBuilder);
        configureToolbarButton(button, action);
        return button;
    }

    private static void configureToolbarButton(Button button, Action action) {
        // Icons are set only when the Action supplies them, so otherwise the builder's defaults
        // stay. Icon values must be ImageIcon instances, or the casts below throw
        // ClassCastException.
        button.withAction(action);

        if (action.getValue(Action.SMALL_ICON) != null) {
            button.withIcon((ImageIcon) action.getValue(Action.SMALL_ICON));
        }

        // These two keys are plain strings rather than Action constants, so an Action must store
        // its icons under exactly "rolloverIcon" and "disabledIcon".
        if (action.getValue("rolloverIcon") != null) {
            button.withRolloverIcon((ImageIcon) action.getValue("rolloverIcon"));
        }

        if (action.getValue("disabledIcon") != null) {
            button.withDisabledIcon((ImageIcon) action.getValue("disabledIcon"));
        }

        if (action.getValue(Action.NAME) != null) {
            // This sets the component name, not the visible text, and String.valueOf accepts any
            // value type.
            button.setName(String.valueOf(action.getValue(Action.NAME)));
        }
    }

    public static Button createWhiteButton() {
        return new Button(ButtonBuilder.white());
    }

    public static Button createDefaultActionButton() {
        return new Button(ButtonBuilder.defaultActionButton());
    }

    public static JButton createLinkButton(Action action) {
        JButton button = new JButton(action);
        // With no border and no filled content area, only the semibold colored text and a hand
        // cursor remain, so it reads as a hyperlink.
        button.setBorder(null);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setFont(FontFactory.createSemibold());
        button.setForeground(GlobalStyles.Button.LINK_COLOR);
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        return button;
    }

    public static JRadioButton createRadioButton(String text) {
        JRadioButton button = new JRadioButton(text);
        button.setIcon(RADIO_BUTTON_ICON);
        button.setSelectedIcon(RADIO_BUTTON_SELECTED_ICON);
        button.setRolloverIcon(RADIO_BUTTON_HOVERED_ICON);
        button.setFont(FontFactory.createRegular());
        button.setForeground(Color.decode("#000000"));
        button.setFocusPainted(true);
        return button;
    }

    public static JCheckBox createCheckBox(String text) {
        JCheckBox checkBox = new JCheckBox(text);
        checkBox.setIcon(CHECKBOX_ICON);
        checkBox.setSelectedIcon(CHECKBOX_SELECTED_ICON);
        checkBox.setRolloverIcon(CHECKBOX_HOVERED_ICON);
        checkBox.setDisabledSelectedIcon(CHECKBOX_SELECTED_DISABLED_ICON);
        checkBox.setRolloverSelectedIcon(CHECKBOX_SELECTED_HOVERED_ICON);
        checkBox.setFocusPainted(true);
        // The empty border reserves the same one pixel that the focus LineBorder draws, so the
        // text does not shift when focus moves.
        checkBox.setBorder(new EmptyBorder(1, 1, 1, 1));
        checkBox.setFont(FontFactory.createRegular());
        checkBox.setForeground(GlobalStyles.Fonts.REGULAR_COLOR);

        // Shows a line border and the hovered icon while the check box has focus
        checkBox.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                checkBox.setBorder(new LineBorder(GlobalStyles.CheckBoxes.BORDER_COLOR));
                // Only the unselected icon is swapped; a selected box keeps showing its selected
                // icon. If the box is unchecked while focused, it keeps the hovered icon until
                // focus is lost.
                if (!checkBox.isSelected()) {
                    checkBox.setIcon(ButtonFactory.CHECKBOX_HOVERED_ICON);
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                // Restores the creation-time border and plain icon, so an unfocused unselected box
                // always looks the same.
                checkBox.setBorder(new EmptyBorder(1, 1, 1, 1));
                if (!checkBox.isSelected()) {
                    checkBox.setIcon(ButtonFactory.CHECKBOX_ICON);
                }
            }
        });

        return checkBox;
    }

    /**
     * Overload of createLinkButton that returns a JLabel link to a URL instead of an Action-driven
     * JButton.
     */
    public static JLabel createLinkButton(String helpUrl, String helpLabelText) {
        JLabel link = UISupport.createLabelLink(helpUrl, helpLabelText);
        // Recolors the label so it matches the link buttons above.
        link.setForeground(GlobalStyles.Button.LINK_COLOR);
        return link;
    }
}
