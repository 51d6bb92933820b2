/*
 * Maps the repeated "column" element of the config namespace to Java, both as plain strings and as
 * XmlString objects. Each accessor takes the monitor lock, runs check_orphaned, and then reads or
 * edits the backing store by the COLUMN$0 name and a position. The two list views hold no data of
 * their own: each call goes to the indexed methods, so the list and the document change together.
 * Indexed reads and sets throw IndexOutOfBoundsException when no element exists at that position.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.ColumnListConfig;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML columnListConfig(@http://eviware.com/soapui/config).
 * <p/>
 * This is a complex type.
 */
public class ColumnListConfigImpl extends XmlComplexContentImpl implements ColumnListConfig {

    private static final long serialVersionUID = 1L;

    /**
     * Key for every store lookup in this class; changing it changes which child elements are read
     * and written.
     */
    private static final QName COLUMN$0 = new QName("http://eviware.com/soapui/config", "column");

    public ColumnListConfigImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets a List of "column" elements
     */
    @Override
    public List<String> getColumnList() {

        // Live view over the store. AbstractList builds iteration and contains on top of get and
        // size, and its add(e) calls add(size(), e), which here appends through insertColumn.
        final class ColumnList extends AbstractList<String> {

            @Override
            public String get(int i) {
                return getColumnArray(i);
            }

            @Override
            public String set(int i, String string) {
                // The old value is read before it is overwritten so set can return it as List
                // requires; reversing the two calls would return the new value.
                String out = getColumnArray(i);
                setColumnArray(i, string);
                return out;
            }

            @Override
            public void add(int i, String string) {
                insertColumn(i, string);
            }

            @Override
            public String remove(int i) {
                // Read before removeColumn, since the element at i is gone afterwards and i then
                // points at the next one.
                String out = getColumnArray(i);
                removeColumn(i);
                return out;
            }

            @Override
            public int size() {
                return sizeOfColumnArray();
            }
        }

        // The lock covers only the orphan check here; each delegated call on the view takes the
        // lock again itself.
        synchronized (monitor()) {
            check_orphaned();

            // Create new list.
            return new ColumnList();
        }
    }

    /**
     * Gets array of all "column" elements
     *
     * @deprecated
     */
    @Override
    @Deprecated

    public String[] getColumnArray() {
        final String[] returnValue;

        synchronized (monitor()) {
            check_orphaned();
            List xmlObjText = new ArrayList();

            // Collects every column element in document order, so three columns give an array of
            // length three, and none give an empty array.
            get_store().find_all_element_users(COLUMN$0, xmlObjText);

            // Convert xml to strings
            returnValue = new String[xmlObjText.size()];
            for (int i = 0, len = xmlObjText.size(); i < len; i++) {
                // Each stored element is read as a SimpleValue to get its text.
                returnValue[i] = (((SimpleValue) xmlObjText.get(i)).getStringValue());
            }
        }

        return returnValue;
    }

    /**
     * Gets ith "column" element
     */
    @Override
    public String getColumnArray(int i) {
        final String returnValue;

        synchronized (monitor()) {
            check_orphaned();

            SimpleValue xmlObjText = null;

            // find_element_user gives null when no element is at position i, for example i = 2
            // when only two columns exist, and that null becomes IndexOutOfBoundsException.
            xmlObjText = (SimpleValue) get_store().find_element_user(COLUMN$0, i);
            if (xmlObjText == null) {
                throw new IndexOutOfBoundsException();
            }

            returnValue = xmlObjText.getStringValue();
        }

        return returnValue;
    }

    /**
     * Gets (as xml) a List of "column" elements
     */
    @Override
    public List<XmlString> xgetColumnList() {

        final class ColumnList extends AbstractList<XmlString> {

            @Override
            public XmlString get(int i) {
                return xgetColumnArray(i);
            }

            @Override
            public XmlString set(int i, XmlString string) {
                XmlString out = xgetColumnArray(i);
                xsetColumnArray(i, string);
                return out;
            }

            @Override
            public void add(int i, XmlString string) {
                // An empty element is inserted first and then the given value is copied into it,
                // so the caller's XmlString is not itself placed in the list.
                insertNewColumn(i).set(string);
            }

            @Override
            public XmlString remove(int i) {
                // The old value is fetched before removal so it can be returned.
                XmlString out = xgetColumnArray(i);
                removeColumn(i);
                return out;
            }

            @Override
            public int size() {
                return sizeOfColumnArray();
            }
        }

        synchronized (monitor()) {
            check_orphaned();

            // Create new list.
            return new ColumnList();
        }
    }

    /**
     * Gets (as xml) array of all "column" elements
     *
     * @deprecated
     */
    @Override
    @Deprecated

    public XmlString[] xgetColumnArray() {
        final XmlString[] returnValue;

        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();

            get_store().find_all_element_users(COLUMN$0, targetList);

            returnValue = new XmlString[targetList.size()];
            // The found elements are already XmlString objects, so they are copied straight into
            // the presized array without conversion.
            targetList.toArray(returnValue);
        }

        return returnValue;
    }

    /**
     * Gets (as xml) ith "column" element
     */
    @Override
    public XmlString xgetColumnArray(int i) {
        final XmlString returnValue;

        synchronized (monitor()) {
            check_orphaned();
            XmlString xmlObjText = null;

            // Same lookup as the string getter, but the element object is returned as found
            // instead of its text.
            xmlObjText = (XmlString) get_store().find_element_user(COLUMN$0, i);
            if (xmlObjText == null) {
                throw new IndexOutOfBoundsException();
            }

            returnValue = xmlObjText;
        }

        return returnValue;
    }

    /**
     * Returns number of "column" element
     */
    @Override
    public int sizeOfColumnArray() {
        final int returnValue;

        synchronized (monitor()) {
            check_orphaned();

            // Counts matching child elements; gives zero when there are none.
            returnValue = get_store().count_elements(COLUMN$0);
        }

        return returnValue;
    }

    /**
     * Sets array of all "column" element
     */
    @Override
    public void setColumnArray(String[] columnArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Makes the run of column elements match the array in count and values.
            arraySetterHelper(columnArray, COLUMN$0);
        }
    }

    /**
     * Sets ith "column" element
     */
    @Override
    public void setColumnArray(int i, String column) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue xmlObjText = null;

            // Only an existing element can be set; an index past the end throws instead of
            // appending.
            xmlObjText = (SimpleValue) get_store().find_element_user(COLUMN$0, i);
            if (xmlObjText == null) {
                throw new IndexOutOfBoundsException();
            }

            xmlObjText.setStringValue(column);
        }
    }

    /**
     * Sets (as xml) array of all "column" element
     */
    @Override
    public void xsetColumnArray(XmlString[] columnArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Same replacement as the string variant, but the values come from XmlString objects.
            arraySetterHelper(columnArray, COLUMN$0);
        }
    }

    /**
     * Sets (as xml) ith "column" element
     */
    @Override
    public void xsetColumnArray(int i, XmlString column) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString xmlObjText = null;

            xmlObjText = (XmlString) get_store().find_element_user(COLUMN$0, i);
            if (xmlObjText == null) {
                throw new IndexOutOfBoundsException();
            }

            // Copies the content of the given value into the existing element rather than swapping
            // the element itself.
            xmlObjText.set(column);
        }
    }

    /**
     * Inserts the value as the ith "column" element
     */
    @Override
    public void insertColumn(int i, String column) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;

            // Creates a new element at position i and shifts later ones up; inserting at 1 into
            // [a, b] gives [a, new, b], which is then filled with the text.
            target = (SimpleValue) get_store().insert_element_user(COLUMN$0, i);
            target.setStringValue(column);
        }
    }

    /**
     * Appends the value as the last "column" element
     */
    @Override
    public void addColumn(String column) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;

            // The new element goes after all existing columns.
            target = (SimpleValue) get_store().add_element_user(COLUMN$0);
            target.setStringValue(column);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "column" element
     */
    @Override
    public XmlString insertNewColumn(int i) {
        final XmlString returnValue;

        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;

            // The new element is left empty for the caller to fill.
            target = (XmlString) get_store().insert_element_user(COLUMN$0, i);
            returnValue = target;
        }

        return returnValue;
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "column" element
     */
    @Override
    public XmlString addNewColumn() {
        final XmlString returnValue;

        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;

            // Appended at the end and returned empty, like insertNewColumn but without a position.
            target = (XmlString) get_store().add_element_user(COLUMN$0);
            returnValue = target;
        }

        return returnValue;
    }

    /**
     * Removes the ith "column" element
     */
    @Override
    public void removeColumn(int i) {
        synchronized (monitor()) {
            check_orphaned();

            // Later elements shift down by one, so a loop removing by ascending index would skip
            // every other element.
            get_store().remove_element(COLUMN$0, i);
        }
    }
}
