/*
 * Maps a breakpoint entry to two optional string child elements, itemId and lineNumbers, held in
 * an XMLBeans store. Each element has a plain getter and setter that work on the string value,
 * plus an x-prefixed pair that reads or copies the typed XmlString node. Every method holds the
 * node's monitor and calls check_orphaned before it touches the store. The setters create the
 * element on first write, so a get before any set returns null.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.ScriptBreakpointsConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/*
 * Namespace: http://eviware.com/soapui/config
 * Java type: com.eviware.soapui.config.ScriptBreakpointsConfig
 */

public class ScriptBreakpointsConfigImpl extends XmlComplexContentImpl implements ScriptBreakpointsConfig {

    private static final long serialVersionUID = 1L;


    /**
     * Each accessor looks only at index 0 of its name, so only the first occurrence is ever read
     * or written.
     */
    private static final QName ITEMID = new QName("http://eviware.com/soapui/config", "itemId");
    private static final QName LINENUMBERS = new QName("http://eviware.com/soapui/config", "lineNumbers");

    public ScriptBreakpointsConfigImpl(SchemaType sType) {
        super(sType);
    }

    @Override
    public String getItemId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(ITEMID, 0);
            // A missing element yields null rather than an empty string, which lets callers tell
            // an unset id from a blank one.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    @Override
    public XmlString xgetItemId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(ITEMID, 0);
            // Null until itemId is first set; otherwise this is the stored node itself, not a
            // string copy.
            return target;
        }
    }

    @Override
    public void setItemId(String itemId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(ITEMID, 0);
            // The element is added only when absent, so repeated calls overwrite one itemId
            // instead of appending duplicates.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(ITEMID);
            }
            target.setStringValue(itemId);
        }
    }

    @Override
    public void xsetItemId(XmlString itemId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(ITEMID, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(ITEMID);
            }
            // set copies the passed XmlString's content into the stored node; the argument itself
            // is not attached.
            target.set(itemId);
        }
    }

    @Override
    public String getLineNumbers() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(LINENUMBERS, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    @Override
    public XmlString xgetLineNumbers() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(LINENUMBERS, 0);
            return target;
        }
    }

    @Override
    public void setLineNumbers(String lineNumbers) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(LINENUMBERS, 0);
            // Same create-if-missing rule as setItemId: the first call adds lineNumbers, and later
            // calls replace its text.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(LINENUMBERS);
            }
            target.setStringValue(lineNumbers);
        }
    }

    @Override
    public void xsetLineNumbers(XmlString lineNumbers) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(LINENUMBERS, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(LINENUMBERS);
            }
            target.set(lineNumbers);
        }
    }
}
