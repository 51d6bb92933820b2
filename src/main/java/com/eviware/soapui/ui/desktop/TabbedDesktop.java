/*
 * Hosts desktop panels as tabs in one scrolling tabbed pane, keyed by model item so each item maps
 * to at most one open panel. showDesktopPanel reuses an open panel or builds one through the panel
 * builder registry, adds a tab with a custom header and selects it. The header's close button,
 * closeDependantPanels and closeAll all go through closeDesktopPanel, which lets a
 * ModelItemDesktopPanel refuse to close. The map and the tab pane are kept in step, and listeners
 * are notified over a copy of the list so a callback may add or remove listeners.
 */
package com.eviware.soapui.ui.desktop;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.PanelBuilder;
import com.eviware.soapui.model.util.PanelBuilderRegistry;
import com.eviware.soapui.ui.support.ModelItemDesktopPanel;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class TabbedDesktop implements SoapUIDesktop {
    /**
     * SCROLL_TAB_LAYOUT keeps all tabs in one row with scroll arrows instead of wrapping them into
     * several rows.
     */
    private final JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
    /**
     * Insertion order is kept, so closeAll and closeDependantPanels visit panels in the order they
     * were opened.
     */
    private final Map<ModelItem, DesktopPanel> panels = new LinkedHashMap<>();
    private final List<DesktopListener> listeners = new ArrayList<>();

    public TabbedDesktop() {
        // Fires on every selection change, including those caused by adding or removing tabs; when
        // no tab is selected, getSelectedDesktopPanel returns null and no event is sent.
        tabbedPane.addChangeListener(e -> {
            DesktopPanel selected = getSelectedDesktopPanel();
            if (selected != null) {
                for (DesktopListener listener : new ArrayList<>(listeners)) {
                    listener.desktopPanelSelected(selected);
                }
            }
        });
    }

    public JComponent getComponent() {
        return tabbedPane;
    }

    @Override
    @SuppressWarnings("unchecked")
    public DesktopPanel showDesktopPanel(ModelItem modelItem) {
        // Lookup uses the model item's equals and hashCode, so an item already open just gets its
        // tab selected again.
        DesktopPanel desktopPanel = panels.get(modelItem);
        if (desktopPanel == null) {
            PanelBuilder<ModelItem> builder = PanelBuilderRegistry.getPanelBuilder(modelItem);
            // With no builder, or one that reports no desktop panel, nothing is added and null is
            // returned.
            if (builder == null || !builder.hasDesktopPanel()) {
                return null;
            }
            desktopPanel = builder.buildDesktopPanel(modelItem);
            if (desktopPanel == null) {
                return null;
            }
            // The map entry is made before addTab, so when the first tab is added and the pane
            // auto-selects it, the change listener already finds the panel and sends
            // desktopPanelSelected before desktopPanelCreated.
            panels.put(modelItem, desktopPanel);
            tabbedPane.addTab(desktopPanel.getTitle(), desktopPanel.getComponent());
            // addTab appends, so the new tab sits at index getTabCount() - 1; its default title is
            // replaced by the header with a label and close button.
            tabbedPane.setTabComponentAt(tabbedPane.getTabCount() - 1, createTabHeader(desktopPanel));
            for (DesktopListener listener : new ArrayList<>(listeners)) {
                listener.desktopPanelCreated(desktopPanel);
            }
        }
        tabbedPane.setSelectedComponent(desktopPanel.getComponent());
        return desktopPanel;
    }

    /**
     * Builds the tab header: a left-aligned title label plus a borderless "x" button that closes
     * the panel through closeDesktopPanel, so a veto from the panel applies there too.
     */
    private JComponent createTabHeader(DesktopPanel desktopPanel) {
        JPanel header = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        header.setOpaque(false);
        JLabel title = new JLabel(desktopPanel.getTitle());
        header.add(title);
        // The label rereads getTitle whenever the panel component fires TITLE_PROPERTY, rather
        // than using the event's new value.
        desktopPanel.getComponent().addPropertyChangeListener(DesktopPanel.TITLE_PROPERTY,
                evt -> title.setText(desktopPanel.getTitle()));
        JButton close = new JButton("x");
        close.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));
        close.setContentAreaFilled(false);
        close.addActionListener(e -> closeDesktopPanel(desktopPanel));
        header.add(close);
        return header;
    }

    @Override
    public DesktopPanel getDesktopPanel(ModelItem modelItem) {
        return panels.get(modelItem);
    }

    /**
     * Scans the open panels and compares each component by identity with the selected tab's
     * component; returns null when nothing is selected.
     */
    public DesktopPanel getSelectedDesktopPanel() {
        for (DesktopPanel desktopPanel : panels.values()) {
            if (desktopPanel.getComponent() == tabbedPane.getSelectedComponent()) {
                return desktopPanel;
            }
        }
        return null;
    }

    public boolean closeDesktopPanel(DesktopPanel desktopPanel) {
        // A ModelItemDesktopPanel may veto by returning false from onClose, leaving both map and
        // tab untouched; any other DesktopPanel type always closes.
        if (desktopPanel instanceof ModelItemDesktopPanel && !((ModelItemDesktopPanel<?>) desktopPanel).onClose(true)) {
            return false;
        }
        // Removing the map entry before the tab means the selection change fired by the tab
        // removal can only report a panel that is still open.
        panels.remove(desktopPanel.getModelItem());
        tabbedPane.remove(desktopPanel.getComponent());
        for (DesktopListener listener : new ArrayList<>(listeners)) {
            listener.desktopPanelClosed(desktopPanel);
        }
        return true;
    }

    @Override
    public void closeDependantPanels(ModelItem modelItem) {
        // Iterates over a copy because closeDesktopPanel removes entries from the map during the
        // loop.
        for (DesktopPanel desktopPanel : new ArrayList<>(panels.values())) {
            // Walks up the parent chain, so a panel closes when its item is the given item or any
            // ancestor of it; for an item C under B under A, passing A closes C's panel. A vetoed
            // close leaves that panel open and the loop carries on.
            for (ModelItem item = desktopPanel.getModelItem(); item != null; item = item.getParent()) {
                if (item == modelItem) {
                    closeDesktopPanel(desktopPanel);
                    break;
                }
            }
        }
    }

    /**
     * Closes panels in opening order and stops at the first veto, returning false; panels before
     * it stay closed.
     */
    public boolean closeAll() {
        for (DesktopPanel desktopPanel : new ArrayList<>(panels.values())) {
            if (!closeDesktopPanel(desktopPanel)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void addDesktopListener(DesktopListener listener) {
        // No duplicate check, so a listener added twice is notified twice; remove drops one
        // occurrence.
        listeners.add(listener);
    }

    @Override
    public void removeDesktopListener(DesktopListener listener) {
        listeners.remove(listener);
    }
}
