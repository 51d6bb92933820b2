/*
 * Shows a two-column table of captions and values for named bean properties of a property object,
 * one row per descriptor. Values are read and written through java.beans introspection on the
 * property's name, and a descriptor with options gets a combo-box editor. When the object is a
 * ModelItem, its property changes refresh the whole table.
 */
package com.eviware.soapui.support.components;

import com.eviware.soapui.model.ModelItem;

import java.awt.BorderLayout;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

public class JPropertiesTable<T> extends JPanel {
    private final List<PropertyDescriptor> descriptors = new ArrayList<>();
    private final PropertiesModel model = new PropertiesModel();
    /**
     * A single listener instance, so setPropertyObject can remove exactly what it added.
     */
    private final PropertyChangeListener refresher = e -> model.fireTableDataChanged();
    private T propertyObject;

    public JPropertiesTable(String title) {
        this(title, null);
    }

    public JPropertiesTable(String title, T propertyObject) {
        super(new BorderLayout());
        JTable table = new JTable(model) {
            @Override
            public TableCellEditor getCellEditor(int row, int column) {
                // A new combo box is built for each edit of an options row; other cells use the
                // default editor.
                Object[] options = descriptors.get(row).options;
                return column == 1 && options != null ? new DefaultCellEditor(new JComboBox<>(options))
                        : super.getCellEditor(row, column);
            }
        };
        add(new JScrollPane(table), BorderLayout.CENTER);
        // A border appears only for a non-empty title.
        if (title != null && !title.isEmpty()) {
            setBorder(BorderFactory.createTitledBorder(title));
        }
        // The object may be null: values then show empty and no cell is editable.
        setPropertyObject(propertyObject);
    }

    public PropertyDescriptor addProperty(String caption, String name) {
        // Rows added without options are read-only unless editable is passed; rows with options
        // are editable.
        return addProperty(new PropertyDescriptor(caption, name, null, false));
    }

    public PropertyDescriptor addProperty(String caption, String name, boolean editable) {
        return addProperty(new PropertyDescriptor(caption, name, null, editable));
    }

    public PropertyDescriptor addProperty(String caption, String name, Object[] options) {
        return addProperty(new PropertyDescriptor(caption, name, options, true));
    }

    /**
     * Rows keep their add order, and adding the same name again makes a second row.
     */
    public PropertyDescriptor addProperty(PropertyDescriptor descriptor) {
        descriptors.add(descriptor);
        model.fireTableDataChanged();
        return descriptor;
    }

    public void setPropertyObject(T propertyObject) {
        // Detach from the old ModelItem first so its changes stop refreshing this table. Other
        // objects are not watched.
        if (this.propertyObject instanceof ModelItem) {
            ((ModelItem) this.propertyObject).removePropertyChangeListener(refresher);
        }
        this.propertyObject = propertyObject;
        if (propertyObject instanceof ModelItem) {
            ((ModelItem) propertyObject).addPropertyChangeListener(refresher);
        }
        model.fireTableDataChanged();
    }

    /**
     * Matches by bean property name, so "endpoint" finds getEndpoint and setEndpoint. Any
     * introspection failure, including a null object, yields null.
     */
    private java.beans.PropertyDescriptor beanProperty(String name) {
        try {
            BeanInfo info = Introspector.getBeanInfo(propertyObject.getClass());
            for (java.beans.PropertyDescriptor property : info.getPropertyDescriptors()) {
                if (property.getName().equals(name)) {
                    return property;
                }
            }
        } catch (Exception e) {
            // no such property
        }
        return null;
    }

    /**
     * The table model reads these fields directly.
     */
    public static class PropertyDescriptor {
        private final String caption;
        private final String name;
        private final Object[] options;
        /**
         * Can change after the row is added; isCellEditable rechecks it on each edit.
         */
        private boolean editable;

        public PropertyDescriptor(String caption, String name, Object[] options, boolean editable) {
            this.caption = caption;
            this.name = name;
            this.options = options;
            this.editable = editable;
        }

        public void setEditable(boolean editable) {
            this.editable = editable;
        }

        public boolean isEditable() {
            return editable;
        }
    }

    private class PropertiesModel extends AbstractTableModel {
        @Override
        public int getRowCount() {
            return descriptors.size();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            return column == 0 ? "Property" : "Value";
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // Editable only in the value column, with an object set, a descriptor marked editable
            // and a bean setter present.
            if (column != 1 || propertyObject == null || !descriptors.get(row).editable) {
                return false;
            }
            java.beans.PropertyDescriptor property = beanProperty(descriptors.get(row).name);
            return property != null && property.getWriteMethod() != null;
        }

        @Override
        public Object getValueAt(int row, int column) {
            PropertyDescriptor descriptor = descriptors.get(row);
            if (column == 0) {
                return descriptor.caption;
            }
            // Read failures and missing getters show as empty cells.
            java.beans.PropertyDescriptor property = propertyObject == null ? null : beanProperty(descriptor.name);
            try {
                return property == null || property.getReadMethod() == null ? null
                        : property.getReadMethod().invoke(propertyObject);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            java.beans.PropertyDescriptor property = beanProperty(descriptors.get(row).name);
            try {
                // The value is passed as a String, so an option 5 arrives as "5". A setter taking
                // another type makes invoke throw, which is rethrown as IllegalArgumentException
                // naming the caption.
                property.getWriteMethod().invoke(propertyObject, value == null ? null : value.toString());
            } catch (Exception e) {
                throw new IllegalArgumentException("Cannot set " + descriptors.get(row).caption + ": " + e, e);
            }
        }
    }
}
