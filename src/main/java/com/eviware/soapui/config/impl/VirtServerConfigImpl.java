/*
 * Maps an XML element holding a name and a url string onto Java accessors over the XmlBeans store.
 * Each field has a plain getter and setter that work on the element text, plus x-prefixed variants
 * that return the live XmlString or copy one in. All accessors lock the store's monitor and check
 * that the object is still attached before touching children. Setters add the child on first
 * write, and getters never do.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.VirtServerConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class VirtServerConfigImpl extends XmlComplexContentImpl implements VirtServerConfig {
    private static final long serialVersionUID = 1L;
    /**
     * The two child element names are matched by namespace and local part.
     */
    private static final QName NAME = new QName("http://eviware.com/soapui/config", "name");
    private static final QName URL = new QName("http://eviware.com/soapui/config", "url");

    public VirtServerConfigImpl(SchemaType schemaType) {
        super(schemaType);
    }

    @Override
    public String getName() {
        synchronized (monitor()) {
            // check_orphaned throws if this object has been detached from its document, so a stale
            // reference fails instead of returning old data.
            check_orphaned();
            SimpleValue simpleValue = null;
            SimpleValue target = null;
            // Only the first name child is read; absence gives null, and an empty element gives an
            // empty string.
            target = (SimpleValue) get_store().find_element_user(NAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    @Override
    public XmlString xgetName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString xmlString = null;
            // null here means no name element exists; a non-null result is the element's own value
            // object, so edits through it change the document.
            xmlString = (XmlString) get_store().find_element_user(NAME, 0);
            return xmlString;
        }
    }

    @Override
    public void setName(String name) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue simpleValue = null;
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(NAME, 0);
            // Adding the element only when it is missing means repeated calls overwrite the same
            // element instead of appending new ones.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(NAME);
            }
            target.setStringValue(name);
        }
    }

    @Override
    public void xsetName(XmlString name) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString xmlString = null;
            xmlString = (XmlString) get_store().find_element_user(NAME, 0);
            if (xmlString == null) {
                xmlString = (XmlString) get_store().add_element_user(NAME);
            }
            // Copies the given value into the child, and the argument object is not attached to
            // this document.
            xmlString.set(name);
        }
    }

    @Override
    public String getUrl() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue simpleValue = null;
            SimpleValue target = null;
            // Same lookup as getName, applied to url: the first url child, or null when the
            // element is missing.
            target = (SimpleValue) get_store().find_element_user(URL, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    @Override
    public XmlString xgetUrl() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString xmlString = null;
            xmlString = (XmlString) get_store().find_element_user(URL, 0);
            return xmlString;
        }
    }

    @Override
    public void setUrl(String url) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue simpleValue = null;
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(URL, 0);
            // The url child is created on the first write and reused afterwards.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(URL);
            }
            target.setStringValue(url);
        }
    }

    @Override
    public void xsetUrl(XmlString url) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString xmlString = null;
            xmlString = (XmlString) get_store().find_element_user(URL, 0);
            if (xmlString == null) {
                xmlString = (XmlString) get_store().add_element_user(URL);
            }
            // Copies the argument's value into the existing or newly added url child.
            xmlString.set(url);
        }
    }
}
