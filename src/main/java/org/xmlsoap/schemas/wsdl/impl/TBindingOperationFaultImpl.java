/*
 * Models a fault entry within a WSDL binding operation. It inherits documentation and extension
 * content from TExtensibleDocumentedImpl and adds accessors for an unqualified name attribute
 * typed as NCName. Each accessor takes the object's monitor lock and calls check_orphaned first.
 * Setters look the attribute up and add it only if missing, so a single name attribute is kept and
 * overwritten.
 */
package org.xmlsoap.schemas.wsdl.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlNCName;

/**
 * Describes a fault in a binding.
 */
public class TBindingOperationFaultImpl extends TExtensibleDocumentedImpl implements org.xmlsoap.schemas.wsdl.TBindingOperationFault {
    private static final long serialVersionUID = 1L;

    public TBindingOperationFaultImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The empty namespace URI makes this the plain, unqualified name attribute.
     */
    private static final QName NAME$0 = new QName("", "name");

    @Override
    public String getName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(NAME$0);
            // An absent name yields null.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    @Override
    public XmlNCName xgetName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlNCName target = null;
            // Returns the typed NCName object held in the store, or null when no name is set.
            target = (XmlNCName) get_store().find_attribute_user(NAME$0);
            return target;
        }
    }

    @Override
    public void setName(String name) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(NAME$0);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(NAME$0);
            }
            // Plain string path; xsetName is the typed alternative writing the same attribute.
            target.setStringValue(name);
        }
    }

    @Override
    public void xsetName(XmlNCName name) {
        synchronized (monitor()) {
            check_orphaned();
            XmlNCName target = null;
            target = (XmlNCName) get_store().find_attribute_user(NAME$0);
            if (target == null) {
                target = (XmlNCName) get_store().add_attribute_user(NAME$0);
            }
            // Copies the given NCName's value into the existing or newly added attribute.
            target.set(name);
        }
    }
}
