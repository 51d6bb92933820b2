/*
 * Lays out a two-column form in a GridBagLayout, one component per row, with labels on the left
 * and fields on the right. Each append method registers its field under its label in an
 * insertion-ordered map, which setValues and getValues walk to copy values between the fields and
 * a StringToStringMap. Spacers and separators take a row across both columns but are not
 * registered.
 */
package com.eviware.soapui.support.components;

import com.eviware.soapui.support.types.StringToStringMap;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;
import javax.swing.text.NumberFormatter;

public class SimpleForm {
    private final JPanel panel = new JPanel(new GridBagLayout());
    /**
     * Keyed by label text; reusing a label replaces the map entry while both fields stay in the
     * panel.
     */
    private final Map<String, JComponent> fields = new LinkedHashMap<>();
    private int row;

    public JPanel getPanel() {
        return panel;
    }

    public void addSpace(int size) {
        add(null, Box.createVerticalStrut(size));
    }

    public void appendSeparator() {
        add(null, new JSeparator());
    }

    public JTextField appendTextField(String label, String tooltip) {
        JTextField field = new JTextField(30);
        field.setToolTipText(tooltip);
        return append(label, field);
    }

    public JFormattedTextField appendFormattedTextField(String label, NumberFormatter formatter) {
        JFormattedTextField field = new JFormattedTextField(formatter);
        field.setColumns(10);
        return append(label, field);
    }

    /**
     * caption goes in the left label column and is the map key; label is the checkbox's own text.
     */
    public JCheckBox appendCheckBox(String caption, String label, boolean selected) {
        JCheckBox checkBox = new JCheckBox(label, selected);
        return append(caption, checkBox);
    }

    private <T extends JComponent> T append(String label, T field) {
        fields.put(label, field);
        add(new JLabel(label), field);
        return field;
    }

    private void add(JLabel label, java.awt.Component component) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = row++;
        c.insets = new Insets(2, 4, 2, 4);
        c.anchor = GridBagConstraints.WEST;
        if (label != null) {
            c.gridx = 0;
            panel.add(label, c);
        }
        // With no label the component starts in column 0 and spans both columns; otherwise it
        // fills column 1 only.
        c.gridx = label == null ? 0 : 1;
        c.gridwidth = label == null ? 2 : 1;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        panel.add(component, c);
    }

    public void setValues(StringToStringMap values) {
        for (Map.Entry<String, JComponent> entry : fields.entrySet()) {
            // Fields whose label is absent from the map keep their current value.
            if (!values.containsKey(entry.getKey())) {
                continue;
            }
            String value = values.get(entry.getKey());
            JComponent field = entry.getValue();
            // Checkboxes are selected only for the text true, ignoring case, as
            // Boolean.parseBoolean reads it; every other field is cast to JTextComponent.
            if (field instanceof JCheckBox) {
                ((JCheckBox) field).setSelected(Boolean.parseBoolean(value));
            } else {
                ((JTextComponent) field).setText(value);
            }
        }
    }

    public void getValues(StringToStringMap values) {
        for (Map.Entry<String, JComponent> entry : fields.entrySet()) {
            JComponent field = entry.getValue();
            if (field instanceof JCheckBox) {
                values.put(entry.getKey(), ((JCheckBox) field).isSelected());
            } else {
                values.put(entry.getKey(), ((JTextComponent) field).getText());
            }
        }
    }
}
