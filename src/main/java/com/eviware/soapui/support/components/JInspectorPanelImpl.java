/*
 * Puts the content and a bottom tab pane of inspectors into a split pane. Tabs follow each
 * inspector's title and icon through a change listener. activate selects an inspector and moves
 * the divider to the stored fraction, deactivate pushes it to the end, and release hands each
 * inspector its release call.
 */
package com.eviware.soapui.support.components;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

public class JInspectorPanelImpl implements JInspectorPanelInternal {
    private final JPanel panel = new JPanel(new BorderLayout());
    private final JPanel contentHolder = new JPanel(new BorderLayout());
    private final JTabbedPane inspectorTabs = new JTabbedPane(JTabbedPane.BOTTOM);
    private final JSplitPane splitPane;
    private final List<Inspector> inspectors = new ArrayList<>();
    /**
     * Fraction of the split given to content on activate.
     */
    private float dividerLocation = 0.7f;

    public JInspectorPanelImpl(JComponent contentComponent) {
        this(contentComponent, JSplitPane.VERTICAL_SPLIT);
    }

    public JInspectorPanelImpl(JComponent contentComponent, int orientation) {
        splitPane = new JSplitPane(orientation, contentHolder, inspectorTabs);
        // Weight 1 sends all extra space to the content side on resize.
        splitPane.setResizeWeight(1);
        panel.add(splitPane, BorderLayout.CENTER);
        setContentComponent(contentComponent);
    }

    public JInspectorPanelImpl(JComponent contentComponent, JLabel helpLink) {
        this(contentComponent);
        if (helpLink != null) {
            // The help link sits below the split pane.
            panel.add(helpLink, BorderLayout.SOUTH);
        }
    }

    @Override
    public <T extends Inspector> T addInspector(T inspector) {
        inspectors.add(inspector);
        // Tabs appear in the order inspectors are added.
        inspectorTabs.addTab(inspector.getTitle(), inspector.getIcon(), inspector.getComponent(), inspector.getDescription());
        // Any property event refreshes both title and icon; the tab is found by component, and an
        // index of -1 is ignored.
        inspector.addPropertyChangeListener(evt -> {
            int index = inspectorTabs.indexOfComponent(inspector.getComponent());
            if (index >= 0) {
                inspectorTabs.setTitleAt(index, inspector.getTitle());
                inspectorTabs.setIconAt(index, inspector.getIcon());
            }
        });
        return inspector;
    }

    @Override
    public void setCurrentInspector(String inspectorId) {
        for (Inspector inspector : inspectors) {
            // Every inspector with a matching id is selected and activated, so with duplicates the
            // last one stays selected; an unknown id does nothing.
            if (inspector.getInspectorId().equals(inspectorId)) {
                inspectorTabs.setSelectedComponent(inspector.getComponent());
                inspector.activate();
            }
        }
    }

    @Override
    public void activate(Inspector inspector) {
        setCurrentInspector(inspector.getInspectorId());
        // The double cast picks JSplitPane's proportional overload: 0.7 gives 70% to content
        // rather than 0 pixels.
        splitPane.setDividerLocation((double) dividerLocation);
    }

    @Override
    public void deactivate() {
        for (Inspector inspector : inspectors) {
            inspector.deactivate();
        }
        // 1.0 moves the divider to the end, hiding the inspector tabs.
        splitPane.setDividerLocation(1.0);
    }

    @Override
    public void setDefaultDividerLocation(float dividerLocation) {
        this.dividerLocation = dividerLocation;
        // The resize weight follows, so extra space is shared in the same ratio.
        splitPane.setResizeWeight(dividerLocation);
    }

    @Override
    public void setContentComponent(JComponent content) {
        // Null content leaves the holder empty.
        contentHolder.removeAll();
        if (content != null) {
            contentHolder.add(content, BorderLayout.CENTER);
        }
        contentHolder.revalidate();
    }

    @Override
    public void setToolbarVisible(boolean visible) {
        // Hides or shows the whole inspector tab pane.
        inspectorTabs.setVisible(visible);
    }

    @Override
    public JComponent getComponent() {
        return panel;
    }

    @Override
    public void release() {
        for (Inspector inspector : inspectors) {
            inspector.release();
        }
        // The list is emptied, so later setCurrentInspector and deactivate calls find no
        // inspectors.
        inspectors.clear();
    }
}
