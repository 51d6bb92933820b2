/*
 * Reads and writes an XML element that holds a navigator's root node label and a repeated run of
 * expand-node-state child elements, all kept in the XmlBeans store. Each accessor that locks on
 * monitor() also calls check_orphaned() before touching the store. The label is a single optional
 * child that is created the first time it is set. The states are indexed children, reached by
 * position, as an array built per call, or through a List view whose operations call back into the
 * indexed methods.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.ExpandNodeInformationConfig;
import com.eviware.soapui.config.NavigatorNodeInformationConfig;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class NavigatorNodeInformationConfigImpl extends XmlComplexContentImpl implements NavigatorNodeInformationConfig {
    private static final long serialVersionUID = 1L;

    /**
     * Every label accessor pairs this name with index 0, so only the first child of this name is
     * ever read or written.
     */
    private static final QName ROOTNODELABEL$0 = new QName("http://eviware.com/soapui/config", "rootNodeLabel");

    /**
     * The index passed with this name picks the state at position i among the children of this
     * name.
     */
    private static final QName EXPANDNODESTATE$2 = new QName("http://eviware.com/soapui/config", "expandNodeState");

    public NavigatorNodeInformationConfigImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Null means the label child is absent; no method in this class removes it once a setter has
     * added it.
     */
    public String getRootNodeLabel() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(ROOTNODELABEL$0, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the typed node rather than its text, or null when absent; it never creates the
     * child.
     */
    public XmlString xgetRootNodeLabel() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(ROOTNODELABEL$0, 0);
            return target;
        }
    }

    public void setRootNodeLabel(String rootNodeLabel) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(ROOTNODELABEL$0, 0);
            // Adding the child only when none is found keeps a single label element, so two calls
            // leave one child holding the second value.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(ROOTNODELABEL$0);
            }
            target.setStringValue(rootNodeLabel);
        }
    }

    public void xsetRootNodeLabel(XmlString rootNodeLabel) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(ROOTNODELABEL$0, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(ROOTNODELABEL$0);
            }
            // set copies the argument's value into the target node, so the XmlString passed in is
            // not attached to this document.
            target.set(rootNodeLabel);
        }
    }

    public List<ExpandNodeInformationConfig> getExpandNodeStateList() {
        // Holds no elements of its own: get, set, add, remove and size each go back to the store
        // on every call, so the view shows edits made through the other methods.
        final class ExpandNodeStateList extends AbstractList<ExpandNodeInformationConfig> {
            @Override
            public ExpandNodeInformationConfig get(int i) {
                return NavigatorNodeInformationConfigImpl.this.getExpandNodeStateArray(i);
            }

            @Override
            public ExpandNodeInformationConfig set(int i, ExpandNodeInformationConfig o) {
                ExpandNodeInformationConfig old = NavigatorNodeInformationConfigImpl.this.getExpandNodeStateArray(i);
                NavigatorNodeInformationConfigImpl.this.setExpandNodeStateArray(i, o);
                return old;
            }

            @Override
            public void add(int i, ExpandNodeInformationConfig o) {
                // Inserts a fresh state at position i and then copies o into it, so o itself is
                // not placed in the document; adding at index 0 of a two-item list moves the old
                // items to 1 and 2.
                NavigatorNodeInformationConfigImpl.this.insertNewExpandNodeState(i).set(o);
            }

            @Override
            public ExpandNodeInformationConfig remove(int i) {
                // The state is fetched before removal so that it can be returned, as the List
                // contract asks.
                ExpandNodeInformationConfig old = NavigatorNodeInformationConfigImpl.this.getExpandNodeStateArray(i);
                NavigatorNodeInformationConfigImpl.this.removeExpandNodeState(i);
                return old;
            }

            @Override
            public int size() {
                return NavigatorNodeInformationConfigImpl.this.sizeOfExpandNodeStateArray();
            }

        }

        // Only the view's creation is locked here; each later list call takes the lock again
        // inside the method it delegates to.
        synchronized (monitor()) {
            check_orphaned();
            return new ExpandNodeStateList();
        }
    }

    @Deprecated
    public ExpandNodeInformationConfig[] getExpandNodeStateArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Collects every state child into a new array, so the result does not grow or shrink
            // when states are added or removed later.
            List<ExpandNodeInformationConfig> targetList = new ArrayList<ExpandNodeInformationConfig>();
            get_store().find_all_element_users(EXPANDNODESTATE$2, targetList);
            ExpandNodeInformationConfig[] result = new ExpandNodeInformationConfig[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    public ExpandNodeInformationConfig getExpandNodeStateArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ExpandNodeInformationConfig target = null;
            target = (ExpandNodeInformationConfig) get_store().find_element_user(EXPANDNODESTATE$2, i);
            // A missing child at index i becomes IndexOutOfBoundsException; with two states, i = 2
            // throws.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfExpandNodeStateArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(EXPANDNODESTATE$2);
        }
    }

    public void setExpandNodeStateArray(ExpandNodeInformationConfig[] expandNodeStateArray) {
        check_orphaned();
        // Hands the whole array to the XmlBeans helper, which lays out the state children to match
        // its entries.
        arraySetterHelper(expandNodeStateArray, EXPANDNODESTATE$2);
    }

    public void setExpandNodeStateArray(int i, ExpandNodeInformationConfig expandNodeState) {
        generatedSetterHelperImpl(expandNodeState, EXPANDNODESTATE$2, i, (short) 2);
    }

    public ExpandNodeInformationConfig insertNewExpandNodeState(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ExpandNodeInformationConfig target = null;
            // Unlike addNewExpandNodeState, which appends at the end, this puts a new empty state
            // at position i and shifts the state already there, and those after it, up by one.
            target = (ExpandNodeInformationConfig) get_store().insert_element_user(EXPANDNODESTATE$2, i);
            return target;
        }
    }

    public ExpandNodeInformationConfig addNewExpandNodeState() {
        synchronized (monitor()) {
            check_orphaned();
            ExpandNodeInformationConfig target = null;
            target = (ExpandNodeInformationConfig) get_store().add_element_user(EXPANDNODESTATE$2);
            return target;
        }
    }

    public void removeExpandNodeState(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(EXPANDNODESTATE$2, i);
        }
    }
}
