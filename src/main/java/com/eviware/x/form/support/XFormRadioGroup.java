/*
 * Form field showing options as a vertical column of radio buttons in one ButtonGroup, looked up
 * by button text. setOptions rebuilds buttons and group from scratch; the value is the selected
 * button's text, or null when none is selected. Only one option can be selected, so the
 * option-array methods wrap or unwrap a single value.
 */
package com.eviware.x.form.support;

import com.eviware.x.form.XFormOptionsField;
import com.eviware.x.impl.swing.AbstractSwingXFormField;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import java.awt.event.ItemEvent;
import java.util.LinkedHashMap;
import java.util.Map;

public class XFormRadioGroup extends AbstractSwingXFormField<JPanel> implements XFormOptionsField {
    private final Map<String, JRadioButton> buttons = new LinkedHashMap<>();
    /**
     * Not final because setOptions swaps in a fresh group, keeping the removed buttons out of the
     * mutual exclusion.
     */
    private ButtonGroup group = new ButtonGroup();

    public XFormRadioGroup() {
        super(new JPanel());
        getComponent().setLayout(new BoxLayout(getComponent(), BoxLayout.Y_AXIS));
    }

    @Override
    public void setOptions(Object[] options) {
        getComponent().removeAll();
        buttons.clear();
        group = new ButtonGroup();
        for (Object option : options) {
            JRadioButton button = new JRadioButton(String.valueOf(option));
            // Only SELECTED events notify, so moving from A to B reports once, not once for A's
            // deselection and once for B.
            button.addItemListener(e -> {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    fireValueChanged();
                }
            });
            group.add(button);
            // Keyed by text: when two options share the same text, the later button replaces the
            // earlier one in the map, though both stay on screen.
            buttons.put(button.getText(), button);
            getComponent().add(button);
        }
        // Forces a new layout pass after the children were removed and re-added.
        getComponent().revalidate();
    }

    /**
     * An unknown option name is ignored.
     */
    public void setOptionEnabled(String option, boolean enabled) {
        JRadioButton button = buttons.get(option);
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    @Override
    public String getValue() {
        for (JRadioButton button : buttons.values()) {
            if (button.isSelected()) {
                return button.getText();
            }
        }
        return null;
    }

    @Override
    public void setValue(String value) {
        // An unknown or null value leaves the current selection unchanged rather than clearing it.
        JRadioButton button = buttons.get(value);
        if (button != null) {
            button.setSelected(true);
        }
    }

    @Override
    public Object[] getSelectedOptions() {
        String value = getValue();
        return value == null ? new Object[0] : new Object[] {value};
    }

    @Override
    public void setSelectedOptions(Object[] options) {
        // Only the first element is used; an empty array leaves the selection unchanged.
        if (options.length > 0) {
            setValue(String.valueOf(options[0]));
        }
    }
}
