/*
 * Exposes the repeated "targetJsonPath" string children of an XML config node through indexed
 * reads, replaces, inserts and removals, each in a plain String form and an XmlString form. Every
 * method locks the store monitor and calls check_orphaned first, so access is serialized on that
 * lock and fails once the node has been detached. The two List views hold no data: each call goes
 * back to the indexed methods, so they show the current element sequence. Indices follow the
 * document order of matching children, and an index-based read or replace with no match raises
 * IndexOutOfBoundsException.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.InvalidJsonSecurityScanConfig;

import java.util.AbstractList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class InvalidJsonSecurityScanConfigImpl extends XmlComplexContentImpl implements InvalidJsonSecurityScanConfig {
    private static final long serialVersionUID = 1L;

    public InvalidJsonSecurityScanConfigImpl(SchemaType schemaType) {
        super(schemaType);
    }

    /**
     * All counting and indexing considers only children with this exact name.
     */
    private static final QName TARGETJSONPATH$0 = new QName("http://eviware.com/soapui/config", "targetJsonPath");

    /**
     * Gets a List of "targetJsonPath" elements
     */
    public List<String> getTargetJsonPathList() {
        // This is a live view whose five overrides forward to the indexed accessors. Edits made
        // through the list write straight into the XML, and edits made elsewhere show up on the
        // next call. Iteration and the other AbstractList methods are built on these five.
        final class TargetJsonPathList extends AbstractList<String> {
            public String get(int i) {
                return InvalidJsonSecurityScanConfigImpl.this.getTargetJsonPathArray(i);
            }

            public String set(int i, String object) {
                // The old value is read before the overwrite so that set can return it, as
                // List.set requires.
                String o = getTargetJsonPathArray(i);
                setTargetJsonPathArray(i, object);
                return o;
            }

            public void add(int i, String object) {
                // Inserts before the element now at i, so ["a","b"] with add(1,"x") becomes
                // ["a","x","b"].
                insertTargetJsonPath(i, object);
            }

            public String remove(int i) {
                // The value is captured first because the element no longer exists once it is
                // removed.
                String o = getTargetJsonPathArray(i);
                removeTargetJsonPath(i);
                return o;
            }

            public int size() {
                return sizeOfTargetJsonPathArray();
            }

        }
        // The lock covers only the orphan check and construction, and each later list call locks
        // again through the accessor it delegates to.
        synchronized (monitor()) {
            check_orphaned();
            return new TargetJsonPathList();
        }
    }

    /**
     * Gets array of all "targetJsonPath" elements
     */
    @Deprecated
    public String[] getTargetJsonPathArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Collects the matching child nodes in document order.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(TARGETJSONPATH$0, targetList);
            String[] result = new String[targetList.size()];
            for (int i = 0, len = targetList.size(); i < len; i++) {
                // Copies each node's text into the array, so the result is a snapshot that later
                // edits do not change.
                result[i] = ((org.apache.xmlbeans.SimpleValue) targetList.get(i)).getStringValue();
            }
            return result;
        }
    }

    /**
     * Gets ith "targetJsonPath" element
     */
    public String getTargetJsonPathArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(TARGETJSONPATH$0, i);
            // The store returns null when there is no ith match, for example i == 2 with only two
            // elements, and that case becomes an index error.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) a List of "targetJsonPath" elements
     */
    public List<XmlString> xgetTargetJsonPathList() {
        final class TargetJsonPathList extends AbstractList<XmlString> {
            public XmlString get(int i) {
                return InvalidJsonSecurityScanConfigImpl.this.xgetTargetJsonPathArray(i);
            }

            public XmlString set(int i, XmlString object) {
                XmlString o = xgetTargetJsonPathArray(i);
                xsetTargetJsonPathArray(i, object);
                return o;
            }

            public void add(int i, XmlString object) {
                // Creates an empty element at i and then copies the content of object into it,
                // rather than attaching object itself.
                insertNewTargetJsonPath(i).set(object);
            }

            public XmlString remove(int i) {
                XmlString o = xgetTargetJsonPathArray(i);
                removeTargetJsonPath(i);
                return o;
            }

            public int size() {
                return sizeOfTargetJsonPathArray();
            }

        }
        synchronized (monitor()) {
            check_orphaned();
            return new TargetJsonPathList();
        }
    }

    /**
     * Gets (as xml) array of all "targetJsonPath" elements
     */
    @Deprecated
    public XmlString[] xgetTargetJsonPathArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(TARGETJSONPATH$0, targetList);
            XmlString[] result = new XmlString[targetList.size()];
            // Unlike the String array, this array holds the live XmlString nodes themselves, so
            // changing them writes into the document.
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets (as xml) ith "targetJsonPath" element
     */
    public XmlString xgetTargetJsonPathArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(TARGETJSONPATH$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return (XmlString) target;
        }
    }

    /**
     * Returns number of "targetJsonPath" element
     */
    public int sizeOfTargetJsonPathArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts only children named targetJsonPath and ignores other siblings.
            return get_store().count_elements(TARGETJSONPATH$0);
        }
    }

    /**
     * Sets array of all "targetJsonPath" element
     */
    public void setTargetJsonPathArray(String[] targetJsonPathArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Replaces the whole sequence so that its length and values match the given array.
            arraySetterHelper(targetJsonPathArray, TARGETJSONPATH$0);
        }
    }

    /**
     * Sets ith "targetJsonPath" element
     */
    public void setTargetJsonPathArray(int i, String targetJsonPath) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(TARGETJSONPATH$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Changes the text in place, and the element keeps its position.
            target.setStringValue(targetJsonPath);
        }
    }

    /**
     * Sets (as xml) array of all "targetJsonPath" element
     */
    public void xsetTargetJsonPathArray(XmlString[] targetJsonPathArray) {
        synchronized (monitor()) {
            check_orphaned();
            // This is the same whole-sequence replacement, but it takes XmlString values.
            arraySetterHelper(targetJsonPathArray, TARGETJSONPATH$0);
        }
    }

    /**
     * Sets (as xml) ith "targetJsonPath" element
     */
    public void xsetTargetJsonPathArray(int i, XmlString targetJsonPath) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(TARGETJSONPATH$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies the content of the argument into the existing node, and the argument itself
            // stays unattached.
            target.set(targetJsonPath);
        }
    }

    /**
     * Inserts the value as the ith "targetJsonPath" element
     */
    public void insertTargetJsonPath(int i, String targetJsonPath) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().insert_element_user(TARGETJSONPATH$0, i);
            // A new empty element is created at position i, and its text is filled afterwards.
            target.setStringValue(targetJsonPath);
        }
    }

    /**
     * Appends the value as the last "targetJsonPath" element
     */
    public void addTargetJsonPath(String targetJsonPath) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // The new element goes after the current last match.
            target = (SimpleValue) get_store().add_element_user(TARGETJSONPATH$0);
            target.setStringValue(targetJsonPath);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "targetJsonPath" element
     */
    public XmlString insertNewTargetJsonPath(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // The returned node is empty and already in the document, and the caller fills it.
            target = (XmlString) get_store().insert_element_user(TARGETJSONPATH$0, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "targetJsonPath" element
     */
    public XmlString addNewTargetJsonPath() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // As with insertNewTargetJsonPath, the caller fills in the appended node.
            target = (XmlString) get_store().add_element_user(TARGETJSONPATH$0);
            return target;
        }
    }

    /**
     * Removes the ith "targetJsonPath" element
     */
    public void removeTargetJsonPath(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later elements shift down one place, so removing 0 from ["a","b"] leaves "b" at
            // index 0.
            get_store().remove_element(TARGETJSONPATH$0, i);
        }
    }
}
