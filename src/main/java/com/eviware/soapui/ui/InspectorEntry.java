/*
 * A collapsible panel that wraps one Inspector. A header row holds a toggle button, the title and
 * an optional help button, and the inspector's component sits below it, hidden at first. Clicking
 * the header calls activate or deactivate: these flip isExpanded, forward the call to the
 * inspector, show or hide its component and queue the optional parent-update callback on the event
 * thread. A component whose name equals AddTestStepPanel's expandable panel name gets an inset
 * header, which spans the full width and is shaded while expanded. The entry listens to the
 * inspector for title, icon, description and enabled changes until release removes that listener.
 */
package com.eviware.soapui.ui;

import com.eviware.soapui.impl.support.actions.ShowOnlineHelpAction;
import com.eviware.soapui.model.Releasable;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.components.Inspector;
import com.welvitro.soapui.ui.components.AddTestStepPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.annotation.Nullable;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import jiconfont.icons.FontAwesome;
import jiconfont.swing.IconFontSwing;

import net.miginfocom.swing.MigLayout;

public class InspectorEntry extends JPanel implements Releasable, PropertyChangeListener {

    /**
     * Public; within this class it only sets the toggle button's minimum height.
     */
    public static final int HEADER_HEIGHT = 26;
    /**
     * Base spacing in pixels. Half of it (4) separates the toggle from the title, and the full
     * value pads the header's right end and the component's sides and bottom.
     */
    private static final int SINGLE_GAP = 8;
    private static final int HEADER_ICON_SIZE = 9;
    private static final Color ICON_COLOR = new Color(123, 137, 158);
    private static final Color ICON_HOVER_COLOR = new Color(0, 160, 180);
    private static final Color HEADER_HOVER_BACKGROUND_COLOR = new Color(234, 247, 249);
    private static final Color BORDER_COLOR = new Color(216, 221, 228);
    private static final Color HEADER_BACKGROUND_COLOR = new Color(255, 255, 255);
    private static final Color EXPANDABLE_COMPONENT_BACKGROUND = Color.decode("#F5F6F8");
    private static final Border HEADER_TOP_BORDER = BorderFactory.createMatteBorder(1, 0, 0, 0, BORDER_COLOR);
    private static final Border EMPTY_BORDER = BorderFactory.createEmptyBorder();
    /**
     * Bottom padding is wanted only on the last entry; setLastComponentBorder switches between
     * this and a version without it.
     */
    private static final Border LAST_COMPONENT_BORDER = BorderFactory
            .createEmptyBorder(0, SINGLE_GAP, SINGLE_GAP, SINGLE_GAP);
    /**
     * Each hover icon has the same glyph and size as its normal icon and differs only in colour,
     * so swapping them never changes the header's layout.
     */
    private static final Icon EXPANDED_ICON = IconFontSwing.buildIcon(FontAwesome.MINUS_SQUARE_O, HEADER_ICON_SIZE,
            ICON_COLOR);
    private static final Icon COLLAPSED_ICON = IconFontSwing.buildIcon(FontAwesome.PLUS_SQUARE, HEADER_ICON_SIZE,
            ICON_COLOR);
    private static final Icon EXPANDED_HOVER_ICON = IconFontSwing.buildIcon(FontAwesome.MINUS_SQUARE_O,
            HEADER_ICON_SIZE,
            ICON_HOVER_COLOR);
    private static final Icon COLLAPSED_HOVER_ICON = IconFontSwing.buildIcon(FontAwesome.PLUS_SQUARE, HEADER_ICON_SIZE,
            ICON_HOVER_COLOR);

    private final JComponent inspectorComponent;
    private final Inspector inspector;
    /**
     * Read by the hover colouring and by mouseClicked to decide which way to toggle.
     */
    private boolean isExpanded;
    private JButton toggleButton;
    private JLabel titleLabel;
    private JPanel headerPanel;
    /**
     * Set only in the constructor; it selects the alternate header layout and colouring.
     */
    private boolean isExpandableComponent;

    /**
     * Queued with invokeLater after every expand or collapse; null means nothing is queued.
     */
    private Runnable onParentUpdateRunnable = null;
    private HeaderPanelMouseListener headerPanelMouseListener;

    public InspectorEntry(Inspector inspector) {
        // One full-width column; row 0 is the header and row 1 the inspector component, which
        // grows to fill. hidemode 3 gives the hidden component no space, so a collapsed entry is
        // only as tall as its header.
        super(new MigLayout("hidemode 3", "0[fill, grow]0", "0[]0[fill, grow]0"));
        setBorder(EMPTY_BORDER);
        this.inspector = inspector;
        inspectorComponent = inspector.getComponent();

        String inspectorComponentName = inspectorComponent.getName();
        // The null check avoids calling equals on a nameless component. The flag must be set
        // before buildHeaderPanel runs, because that method reads it for its column spec.
        if (inspectorComponentName != null && inspectorComponentName.equals(AddTestStepPanel.getExpandablePanelName())) {
            isExpandableComponent = true;
        }
        // Listening starts here and is undone only in release.
        this.inspector.addPropertyChangeListener(this);
        // Every entry starts collapsed, which matches isExpanded's default false and the initial
        // COLLAPSED_ICON.
        inspectorComponent.setVisible(false);
        // Clears any fixed maximum size so it cannot stop the grow row from stretching the
        // component.
        inspectorComponent.setMaximumSize(null);
        if (isExpandableComponent) {
            // An expandable component keeps its own border and gets a header inset 16 px on each
            // side; any other component gets the last-entry padding and a full-width header.
            add(buildHeaderPanel(), "wrap, gapleft 16, gapright 16");
        } else {
            inspectorComponent.setBorder(LAST_COMPONENT_BORDER);
            add(buildHeaderPanel(), "wrap");
        }
        add(inspectorComponent);
        revalidate();
        repaint();
    }

    /**
     * Pass null to clear the callback.
     */
    public void setOnParentUpdate(@Nullable Runnable onParentUpdate) {
        this.onParentUpdateRunnable = onParentUpdate;
    }

    /**
     * Builds the header and stores it, the toggle button and the title label in fields that
     * activate, deactivate, propertyChange and the mouse listener use later. One listener instance
     * is shared by the panel, the button and the label.
     */
    private Component buildHeaderPanel() {
        String columns;
        if (isExpandableComponent) {
            // With SINGLE_GAP 8, the expandable spec is 0[]4[]push[]8, so the toggle sits flush
            // left; otherwise it is 8[]4[]push[]8. The push gap moves the help button to the right
            // edge.
            columns = "0[]" + SINGLE_GAP / 2 + "[]push[]" + SINGLE_GAP;
        } else {
            columns = SINGLE_GAP + "[]" + SINGLE_GAP / 2 + "[]push[]" + SINGLE_GAP;
        }
        headerPanel = new JPanel(new MigLayout("", columns,
                "0[align baseline,fill,grow]0"));
        headerPanel.setBorder(HEADER_TOP_BORDER);
        headerPanel.setBackground(HEADER_BACKGROUND_COLOR);
        headerPanelMouseListener = new HeaderPanelMouseListener(headerPanel);
        headerPanel.addMouseListener(headerPanelMouseListener);
        String inspectorDescription = inspector.getDescription();
        if (StringUtils.hasContent(inspectorDescription)) {
            headerPanel.setToolTipText(inspectorDescription);
        }

        toggleButton = new JButton(COLLAPSED_ICON);
        toggleButton.setBorder(BorderFactory.createEmptyBorder());
        // The width equals the icon's width and the height is HEADER_HEIGHT (26), which also sets
        // the header's minimum height.
        toggleButton.setMinimumSize(new Dimension(EXPANDED_ICON.getIconWidth(), HEADER_HEIGHT));
        toggleButton.setContentAreaFilled(false);
        // The button and the label get the listener too, so clicking or hovering over them also
        // toggles the entry and colours the header.
        toggleButton.addMouseListener(headerPanelMouseListener);
        headerPanel.add(toggleButton);

        titleLabel = new JLabel(inspector.getTitle());
        titleLabel.setIcon(inspector.getIcon());
        titleLabel.setIconTextGap(0);
        titleLabel.addMouseListener(headerPanelMouseListener);
        headerPanel.add(titleLabel);

        // The help button is added only when a help link exists. It does not get the shared
        // listener, so clicking it does not toggle the entry.
        if (inspector.getHelpLink() != null) {
            JButton toolbarButton = UISupport.createToolbarButton(new ShowOnlineHelpAction(inspector.getHelpLink()));
            toolbarButton.setContentAreaFilled(false);
            headerPanel.add(toolbarButton);
        }

        return headerPanel;
    }

    /**
     * true adds SINGLE_GAP bottom padding and false drops it; the sides are SINGLE_GAP either way.
     * This replaces the border the constructor set, on expandable components as well.
     */
    public void setLastComponentBorder(boolean isLastComponent) {
        if (isLastComponent) {
            inspectorComponent.setBorder(BorderFactory.createEmptyBorder(0, SINGLE_GAP,
                    SINGLE_GAP, SINGLE_GAP));
        } else {
            inspectorComponent.setBorder(BorderFactory.createEmptyBorder(0, SINGLE_GAP,
                    0, SINGLE_GAP));
        }
    }

    /**
     * The parent callback is queued with invokeLater, so it runs only after this method, including
     * the icon change, has finished.
     */
    public void activate() {
        isExpanded = true;
        inspector.activate();
        inspectorComponent.setVisible(true);

        // Removes the header (index 0) and its toggle button (header index 0), then re-adds the
        // button with a 16 px left gap and the header at index 0 with no side gaps. The header
        // then spans the full width while the button stays where it was when collapsed.
        if (isExpandableComponent) {
            remove(0);
            headerPanel.remove(0);
            headerPanel.add(toggleButton, "gapleft 16", 0);
            add(headerPanel, "wrap", 0);
        }

        updateParent();
        toggleButton.setIcon(EXPANDED_ICON);
    }

    /**
     * The reverse of activate; propertyChange also calls it when the inspector becomes disabled
     * while the entry is expanded.
     */
    public void deactivate() {
        isExpanded = false;
        inspector.deactivate();
        inspectorComponent.setVisible(false);
        // Restores the constructor's layout: the toggle has no extra gap and the header is inset
        // 16 px on each side.
        if (isExpandableComponent) {
            remove(0);
            headerPanel.remove(0);
            headerPanel.add(toggleButton, 0);
            add(headerPanel, "wrap, gapleft 16, gapright 16", 0);
        }
        updateParent();
        toggleButton.setIcon(COLLAPSED_ICON);
    }

    /**
     * Deferred so the parent reacts after the current event, once the visibility change is already
     * applied.
     */
    private void updateParent() {
        if (onParentUpdateRunnable != null) {
            SwingUtilities.invokeLater(onParentUpdateRunnable);
        }
    }

    public String getId() {
        return inspector.getInspectorId();
    }

    public Inspector getInspector() {
        return inspector;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Detaches from the inspector before releasing it; no Swing components or mouse listeners are
     * removed.
     */
    @Override
    public void release() {
        inspector.removePropertyChangeListener(this);
        inspector.release();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The title and icon use the event's new value, while the tooltip rereads the inspector's
        // description.
        if (evt.getPropertyName().equals(Inspector.TITLE_PROPERTY)) {
            titleLabel.setText((String) evt.getNewValue());
        } else if (evt.getPropertyName().equals(Inspector.ICON_PROPERTY)) {
            titleLabel.setIcon((Icon) evt.getNewValue());
        } else if (evt.getPropertyName().equals(Inspector.DESCRIPTION_PROPERTY)) {
            headerPanel.setToolTipText(inspector.getDescription());
        } else if (evt.getPropertyName().equals(Inspector.ENABLED_PROPERTY)) {
            // Disabling collapses an expanded entry only, and enabling never expands one.
            boolean enable = (boolean) evt.getNewValue();
            if (!enable && isExpanded()) {
                deactivate();
            }
        }
    }

    /**
     * Handles hover colouring and click toggling for the header, its toggle button and its title
     * label.
     */
    private class HeaderPanelMouseListener extends MouseAdapter {

        private final JPanel headerPanel;

        HeaderPanelMouseListener(JPanel headerPanel) {
            this.headerPanel = headerPanel;
        }

        /**
         * After a click, activate or deactivate has already queued the parent callback, so this
         * check runs after it. getMousePosition(true) counts child components, and null means the
         * pointer is outside the header.
         */
        private void checkHoverState() {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    Point pointerLocation = headerPanel.getMousePosition(true);
                    if (pointerLocation == null) {
                        applyNormalStateColors();
                    } else {
                        applyHoverStateColors();
                    }
                }
            });
        }

        private void applyHoverStateColors() {
            if (isExpandableComponent) {
                applyHoverStateColorsForExpandableComponent();
                return;
            }
            if (isExpanded) {
                toggleButton.setIcon(EXPANDED_HOVER_ICON);
            } else {
                toggleButton.setIcon(COLLAPSED_HOVER_ICON);
            }
            headerPanel.setBackground(HEADER_HOVER_BACKGROUND_COLOR);
        }

        /**
         * When an expandable entry is expanded, its header keeps the grey body colour even on
         * hover, so only the icon's colour signals hover.
         */
        private void applyHoverStateColorsForExpandableComponent() {
            if (isExpanded) {
                toggleButton.setIcon(EXPANDED_HOVER_ICON);
                headerPanel.setBackground(EXPANDABLE_COMPONENT_BACKGROUND);
            } else {
                toggleButton.setIcon(COLLAPSED_HOVER_ICON);
                headerPanel.setBackground(HEADER_HOVER_BACKGROUND_COLOR);
            }
        }

        private void applyNormalStateColors() {
            if (isExpandableComponent) {
                applyNormalStateColorsForExpandableComponent();
                return;
            }
            if (isExpanded) {
                toggleButton.setIcon(EXPANDED_ICON);
            } else {
                toggleButton.setIcon(COLLAPSED_ICON);
            }
            headerPanel.setBackground(HEADER_BACKGROUND_COLOR);
        }

        /**
         * An expanded expandable header has the same background as on hover, so leaving it changes
         * only the icon.
         */
        private void applyNormalStateColorsForExpandableComponent() {
            if (isExpanded) {
                toggleButton.setIcon(EXPANDED_ICON);
                headerPanel.setBackground(EXPANDABLE_COMPONENT_BACKGROUND);
            } else {
                toggleButton.setIcon(COLLAPSED_ICON);
                headerPanel.setBackground(HEADER_BACKGROUND_COLOR);
            }
        }

        @Override
        public void mouseEntered(MouseEvent e) {
            super.mouseEntered(e);
            // Hover colours are skipped if the left button is held while the pointer enters, for
            // example during a drag.
            if (!SwingUtilities.isLeftMouseButton(e)) {
                applyHoverStateColors();
            }
        }

        @Override
        public void mouseExited(MouseEvent e) {
            super.mouseExited(e);
            applyNormalStateColors();
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            super.mouseClicked(e);
            if (isExpanded) {
                deactivate();
            } else {
                activate();
            }
            // activate and deactivate reset the icon to its non-hover form while the pointer is
            // usually still over the header, so the colours are worked out again.
            checkHoverState();
        }
    }
}
