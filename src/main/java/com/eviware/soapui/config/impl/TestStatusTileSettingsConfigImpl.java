/*
 * An XMLBeans binding for a tile-settings element with three optional child elements in the soapui
 * config namespace: mode (a date filter), project (a string) and filter (a test result filter).
 * Most accessors lock the object's monitor, call check_orphaned, and then read or edit the
 * underlying store by qualified name at index 0. Getters return null when a child is absent. The
 * project setters create the element on first write, and the unset methods remove it.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.DashboardDateFilterConfig;
import com.eviware.soapui.config.DashboardTestResultFilterConfig;
import com.eviware.soapui.config.TestStatusTileSettingsConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class TestStatusTileSettingsConfigImpl extends XmlComplexContentImpl implements TestStatusTileSettingsConfig {
    private static final long serialVersionUID = 1L;
    /**
     * These qualified names key every store lookup in this class, so changing a namespace or local
     * part would stop matching elements already written under the old name.
     */
    private static final javax.xml.namespace.QName MODE = new javax.xml.namespace.QName(
            "http://eviware.com/soapui/config", "mode");
    private static final QName PROJECT = new QName("http://eviware.com/soapui/config", "project");
    private static final QName FILTER = new QName("http://eviware.com/soapui/config", "filter");

    public TestStatusTileSettingsConfigImpl(SchemaType sType) {
        super(sType);
    }

    @Override
    public DashboardDateFilterConfig getMode() {
        synchronized (monitor()) {
            check_orphaned();
            DashboardDateFilterConfig target = null;
            // find_element_user with index 0 returns the first mode child, or null when there is
            // none; the cast depends on the schema type bound to that element.
            target = (com.eviware.soapui.config.DashboardDateFilterConfig) get_store().find_element_user(MODE, 0);
            // Returning target directly would give the same result; an absent element reaches the
            // caller as null.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    @Override
    public boolean isSetMode() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence is a count test, so this is true whenever one or more mode elements exist.
            return get_store().count_elements(MODE) != 0;
        }
    }

    @Override
    public void setMode(DashboardDateFilterConfig mode) {
        // Delegates to the XMLBeans setter helper with the singleton kind, which targets the
        // single mode element at index 0.
        generatedSetterHelperImpl(mode, MODE, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    @Override
    public DashboardDateFilterConfig addNewMode() {
        synchronized (monitor()) {
            check_orphaned();
            DashboardDateFilterConfig target = null;
            // Appends a fresh mode element and returns it for the caller to populate; it does not
            // consult isSetMode first.
            target = (com.eviware.soapui.config.DashboardDateFilterConfig) get_store().add_element_user(MODE);
            return target;
        }
    }

    @Override
    public void unsetMode() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(MODE, 0);
        }
    }

    @Override
    public String getProject() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(PROJECT, 0);
            if (target == null) {
                return null;
            }
            // Yields the element's text content, while xgetProject returns the typed XmlString
            // node itself.
            return target.getStringValue();
        }
    }

    @Override
    public XmlString xgetProject() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(PROJECT, 0);
            return target;
        }
    }

    @Override
    public boolean isSetProject() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(PROJECT) != 0;
        }
    }

    @Override
    public void setProject(String project) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create keeps a single project element. For example, setProject("a") followed
            // by setProject("b") leaves one element whose text is b.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(PROJECT, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(PROJECT);
            }
            target.setStringValue(project);
        }
    }

    @Override
    public void xsetProject(XmlString project) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(PROJECT, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(PROJECT);
            }
            // Applies the given XmlString's value to the stored project node found or created
            // above.
            target.set(project);
        }
    }

    @Override
    public void unsetProject() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(PROJECT, 0);
        }
    }

    @Override
    public DashboardTestResultFilterConfig getFilter() {
        synchronized (monitor()) {
            check_orphaned();
            DashboardTestResultFilterConfig target = null;
            // Same lookup as getMode, applied to the filter element.
            target = (com.eviware.soapui.config.DashboardTestResultFilterConfig) get_store().find_element_user(FILTER, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    @Override
    public boolean isSetFilter() {
        synchronized (monitor()) {
            check_orphaned();
            // True when at least one filter element is present.
            return get_store().count_elements(FILTER) != 0;
        }
    }

    @Override
    public void setFilter(DashboardTestResultFilterConfig filter) {
        // Uses the same singleton helper as setMode, keyed on FILTER.
        generatedSetterHelperImpl(filter, FILTER, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    @Override
    public DashboardTestResultFilterConfig addNewFilter() {
        synchronized (monitor()) {
            check_orphaned();
            DashboardTestResultFilterConfig target = null;
            // Appends a new empty filter element for the caller to fill.
            target = (com.eviware.soapui.config.DashboardTestResultFilterConfig) get_store().add_element_user(FILTER);
            return target;
        }
    }

    @Override
    public void unsetFilter() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the filter child at index 0, the same position that getFilter reads.
            get_store().remove_element(FILTER, 0);
        }
    }
}
