/*
 * Multi-select list form field inside a scroll pane showing eight rows. setOptions replaces the
 * list data; selection is set and read as object arrays, while the single string value is the
 * first selected item's text. Listeners are notified once a selection change settles, through the
 * base class's change check.
 */
package com.eviware.x.form.support;

import com.eviware.x.form.XFormOptionsField;
import com.eviware.x.impl.swing.AbstractSwingXFormField;

import javax.swing.JList;
import javax.swing.JScrollPane;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XFormMultiSelectList extends AbstractSwingXFormField<JScrollPane> implements XFormOptionsField {
    private final JList<Object> list = new JList<>();

    public XFormMultiSelectList() {
        super(new JScrollPane());
        getComponent().setViewportView(list);
        list.setVisibleRowCount(8);
        list.addListSelectionListener(e -> {
            // Skipping adjusting events means a mouse drag across rows notifies once at the end
            // instead of once per row.
            if (!e.getValueIsAdjusting()) {
                fireValueChanged();
            }
        });
    }

    @Override
    public void setOptions(Object[] options) {
        list.setListData(options);
    }

    @Override
    public Object[] getSelectedOptions() {
        // Selected items in list order; an empty array when nothing is selected.
        return list.getSelectedValuesList().toArray();
    }

    @Override
    public void setSelectedOptions(Object[] options) {
        // Matches with equals on the option objects; wanted values not in the list are ignored.
        // With options [a, b, c] and wanted [c, a], the indices are [0, 2], and setSelectedIndices
        // replaces any earlier selection.
        List<Object> wanted = Arrays.asList(options);
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < list.getModel().getSize(); i++) {
            if (wanted.contains(list.getModel().getElementAt(i))) {
                indices.add(i);
            }
        }
        list.setSelectedIndices(indices.stream().mapToInt(Integer::intValue).toArray());
    }

    @Override
    public String getValue() {
        // getSelectedValue gives the item at the lowest selected index, or null when the selection
        // is empty.
        Object selected = list.getSelectedValue();
        return selected == null ? null : selected.toString();
    }

    @Override
    public void setValue(String value) {
        for (int i = 0; i < list.getModel().getSize(); i++) {
            if (String.valueOf(list.getModel().getElementAt(i)).equals(value)) {
                list.setSelectedIndex(i);
                return;
            }
        }
        list.clearSelection();
    }
}
