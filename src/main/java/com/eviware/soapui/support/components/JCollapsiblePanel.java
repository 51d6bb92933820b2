/*
 * Panel with a bold, clickable title that shows or hides one content component. The expanded state
 * starts true and is kept even while no content is set, and the title text carries a prefix marker
 * that differs between the two states.
 */
package com.eviware.soapui.support.components;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JCollapsiblePanel extends JPanel {
    private final JLabel titleLabel;
    private final String title;
    private JComponent contentPanel;
    private boolean expanded = true;

    public JCollapsiblePanel(String title) {
        super(new BorderLayout());
        this.title = title;
        titleLabel = new JLabel();
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
        titleLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // Each click flips the state through setExpanded.
        titleLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                setExpanded(!isExpanded());
            }
        });
        add(titleLabel, BorderLayout.NORTH);
        updateTitle();
    }

    public void setContentPanel(JComponent contentPanel) {
        // Takes out the previous content so only one component fills the centre.
        if (this.contentPanel != null) {
            remove(this.contentPanel);
        }
        this.contentPanel = contentPanel;
        add(contentPanel, BorderLayout.CENTER);
        // New content adopts the current state, so content set while collapsed stays hidden.
        contentPanel.setVisible(expanded);
        revalidate();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // The state may change before any content exists; setContentPanel applies it later.
        if (contentPanel != null) {
            contentPanel.setVisible(expanded);
        }
        updateTitle();
        revalidate();
        repaint();
    }

    private void updateTitle() {
        titleLabel.setText((expanded ? "\u25BE " : "\u25B8 ") + title);
    }
}
