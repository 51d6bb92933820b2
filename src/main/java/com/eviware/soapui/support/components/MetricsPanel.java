/*
 * Builds a vertical stack of titled sections, each a two-column grid of label and value rows plus
 * optional full-width tables. addSection creates a section and registers it by name, getSection
 * fetches it later, and each addMetric call returns a Metric handle whose set method updates its
 * value label in place. Each section counts its own rows, so clear empties a section and restarts
 * numbering at the top.
 */
package com.eviware.soapui.support.components;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;

public class MetricsPanel extends JPanel {
    public enum MetricType {
        URL, STRING
    }

    private final JPanel sectionsPanel = new JPanel();
    /**
     * Insertion-ordered; adding a second section with the same name replaces the map entry, but
     * the earlier panel stays on screen.
     */
    private final Map<String, MetricsSection> sections = new LinkedHashMap<>();

    public MetricsPanel() {
        super(new BorderLayout());
        sectionsPanel.setLayout(new BoxLayout(sectionsPanel, BoxLayout.Y_AXIS));
        add(sectionsPanel, BorderLayout.CENTER);
    }

    public MetricsSection addSection(String name) {
        MetricsSection section = new MetricsSection(name);
        sections.put(name, section);
        sectionsPanel.add(section);
        return section;
    }

    public MetricsSection getSection(String name) {
        return sections.get(name);
    }

    public static class MetricsSection extends JPanel {
        /**
         * Next free grid row; each metric and each table takes one row, in call order.
         */
        private int row;

        public MetricsSection(String name) {
            super(new GridBagLayout());
            setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(name),
                    BorderFactory.createEmptyBorder(2, 4, 4, 4)));
        }

        public Metric addMetric(String label, MetricType type) {
            GridBagConstraints c = new GridBagConstraints();
            // The label sits in column 0 (the default gridx); the value goes in column 1 on the
            // same row and takes all spare width.
            c.gridy = row++;
            c.anchor = GridBagConstraints.WEST;
            c.insets = new Insets(2, 2, 2, 8);
            add(new JLabel(label), c);
            JLabel value = new JLabel();
            if (type == MetricType.URL) {
                // URL values are drawn in the plain variant of the label font; other types keep
                // the default font.
                value.setFont(value.getFont().deriveFont(Font.PLAIN));
            }
            c.gridx = 1;
            c.weightx = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            add(value, c);
            return new Metric(value);
        }

        public JXTable addTable(TableModel model) {
            JXTable table = new JXTable(model);
            GridBagConstraints c = new GridBagConstraints();
            c.gridy = row++;
            // Spans both columns and fills in both directions, inside a scroll pane with a 400 by
            // 150 preferred size.
            c.gridwidth = 2;
            c.weightx = 1;
            c.fill = GridBagConstraints.BOTH;
            JScrollPane scrollPane = new JScrollPane(table);
            scrollPane.setPreferredSize(new java.awt.Dimension(400, 150));
            add(scrollPane, c);
            return table;
        }

        public void finish() {
            revalidate();
        }

        public void clear() {
            removeAll();
            row = 0;
            revalidate();
            repaint();
        }
    }

    public static class Metric {
        private final JLabel label;

        Metric(JLabel label) {
            this.label = label;
        }

        public void set(String value) {
            label.setText(value);
        }
    }
}
