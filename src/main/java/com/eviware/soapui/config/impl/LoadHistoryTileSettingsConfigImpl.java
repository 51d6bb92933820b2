/*
 * Wraps a settings element in the soapui config namespace whose children are a date-filter "mode",
 * a string "project" and a nested result "filter". It reads and writes the first child of each
 * name directly in the XmlBeans store behind this object. The get, isSet, add and unset methods
 * share one pattern: lock the store's monitor, confirm the object is still attached with
 * check_orphaned, then find, count, append or remove the child with the matching qualified name.
 * No values are kept in fields, so each call sees the document as it currently is. setMode and
 * setFilter hand their work to the base class setter helper instead of locking themselves.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.DashboardDateFilterConfig;
import com.eviware.soapui.config.LoadHistoryTileSettingsConfig;
import com.eviware.soapui.config.LoadResultFilterConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML loadHistoryTileSettings(@http://eviware.com/soapui/config).
 *
 * This is a complex type.
 */
public class LoadHistoryTileSettingsConfigImpl extends XmlComplexContentImpl implements LoadHistoryTileSettingsConfig {
    private static final long serialVersionUID = 1L;

    /**
     * XmlBeans creates instances with the schema type this element is bound to, and the
     * constructor passes that type on to the base class.
     */
    public LoadHistoryTileSettingsConfigImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Lookups match both namespace and local name, so a "mode" child that is unqualified or in
     * another namespace is not found.
     */
    private static final QName MODE = new QName("http://eviware.com/soapui/config", "mode");
    private static final QName PROJECT = new QName("http://eviware.com/soapui/config", "project");
    private static final QName FILTER = new QName("http://eviware.com/soapui/config", "filter");

    /**
     * Gets the "mode" element
     */
    public DashboardDateFilterConfig getMode() {
        synchronized (monitor()) {
            check_orphaned();
            DashboardDateFilterConfig target = null;
            // Index 0 selects the first "mode" child, and find_element_user gives null when there
            // is none, which this getter returns as is.
            target = (DashboardDateFilterConfig) get_store().find_element_user(MODE, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "mode" element
     */
    public boolean isSetMode() {
        synchronized (monitor()) {
            check_orphaned();
            // count_elements counts every "mode" child, so this is true whether there is one or
            // several.
            return get_store().count_elements(MODE) != 0;
        }
    }

    /**
     * Sets the "mode" element
     */
    public void setMode(DashboardDateFilterConfig mode) {
        // kind 1: single-element setter
        generatedSetterHelperImpl(mode, MODE, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "mode" element
     */
    public DashboardDateFilterConfig addNewMode() {
        synchronized (monitor()) {
            check_orphaned();
            DashboardDateFilterConfig target = null;
            // add_element_user appends rather than replaces. If a "mode" already exists, the new
            // element becomes the second child and getMode still returns the old one, whereas
            // setMode (setter helper kind 1) reuses the first child.
            target = (DashboardDateFilterConfig) get_store().add_element_user(MODE);
            return target;
        }
    }

    /**
     * Unsets the "mode" element
     */
    public void unsetMode() {
        synchronized (monitor()) {
            check_orphaned();
            // Only the first "mode" child, at index 0, is removed, and any later ones stay.
            get_store().remove_element(MODE, 0);
        }
    }

    /**
     * Gets the "project" element
     */
    public String getProject() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // getStringValue returns the element's text, so a missing "project" gives null while
            // an empty project element gives an empty string.
            target = (SimpleValue) get_store().find_element_user(PROJECT, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "project" element
     */
    public XmlString xgetProject() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the XmlString node itself, so the caller can inspect or change it in place,
            // or null when the element is absent.
            target = (XmlString) get_store().find_element_user(PROJECT, 0);
            return target;
        }
    }

    /**
     * True if has "project" element
     */
    public boolean isSetProject() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(PROJECT) != 0;
        }
    }

    /**
     * Sets the "project" element
     */
    public void setProject(String project) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // The first "project" child is reused and a new one is appended only when none exists,
            // so repeated calls rewrite one element instead of adding more.
            target = (SimpleValue) get_store().find_element_user(PROJECT, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(PROJECT);
            }
            target.setStringValue(project);
        }
    }

    /**
     * Sets (as xml) the "project" element
     */
    public void xsetProject(XmlString project) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(PROJECT, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(PROJECT);
            }
            // set writes the argument's value into the stored element instead of putting the
            // argument object into the tree.
            target.set(project);
        }
    }

    /**
     * Unsets the "project" element
     */
    public void unsetProject() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(PROJECT, 0);
        }
    }

    /**
     * Gets the "filter" element
     */
    public LoadResultFilterConfig getFilter() {
        synchronized (monitor()) {
            check_orphaned();
            LoadResultFilterConfig target = null;
            // As with mode, the first "filter" child or null, and changes made to the returned
            // object go straight into this document.
            target = (LoadResultFilterConfig) get_store().find_element_user(FILTER, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "filter" element
     */
    public boolean isSetFilter() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(FILTER) != 0;
        }
    }

    /**
     * Sets the "filter" element
     */
    public void setFilter(LoadResultFilterConfig filter) {
        // kind 1: single-element setter
        generatedSetterHelperImpl(filter, FILTER, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "filter" element
     */
    public LoadResultFilterConfig addNewFilter() {
        synchronized (monitor()) {
            check_orphaned();
            LoadResultFilterConfig target = null;
            // As with addNewMode, this appends a further "filter" even when one exists, and
            // getFilter keeps returning the first.
            target = (LoadResultFilterConfig) get_store().add_element_user(FILTER);
            return target;
        }
    }

    /**
     * Unsets the "filter" element
     */
    public void unsetFilter() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first "filter" child.
            get_store().remove_element(FILTER, 0);
        }
    }
}
