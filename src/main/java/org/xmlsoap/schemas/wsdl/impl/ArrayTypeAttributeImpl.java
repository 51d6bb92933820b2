/*
 * Backs the WSDL-namespace arrayType attribute of an XMLBeans object with string and typed
 * accessors. Every accessor first takes the object's monitor lock and calls check_orphaned. It
 * then reads, creates, replaces or removes the single attribute in the underlying store keyed by
 * ARRAYTYPE$0. Setters add the attribute only when a lookup finds none, so repeated sets overwrite
 * one attribute instead of adding another.
 */
package org.xmlsoap.schemas.wsdl.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ArrayTypeAttributeImpl extends XmlComplexContentImpl implements org.xmlsoap.schemas.wsdl.ArrayTypeAttribute {
    private static final long serialVersionUID = 1L;

    public ArrayTypeAttributeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Namespace-qualified key, so only arrayType attributes in the WSDL namespace match these
     * lookups; one without a namespace would not.
     */
    private static final QName ARRAYTYPE$0 = new QName("http://schemas.xmlsoap.org/wsdl/", "arrayType");

    @Override
    public String getArrayType() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ARRAYTYPE$0);
            // An absent attribute yields null; a present one yields its text.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    @Override
    public XmlString xgetArrayType() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Hands back the store's own typed value object rather than a string, or null when the
            // attribute is absent.
            target = (XmlString) get_store().find_attribute_user(ARRAYTYPE$0);
            return target;
        }
    }

    @Override
    public boolean isSetArrayType() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ARRAYTYPE$0) != null;
        }
    }

    @Override
    public void setArrayType(String arrayType) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ARRAYTYPE$0);
            // Creating on demand means the first set adds the attribute and later sets reuse it.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(ARRAYTYPE$0);
            }
            target.setStringValue(arrayType);
        }
    }

    @Override
    public void xsetArrayType(XmlString arrayType) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(ARRAYTYPE$0);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(ARRAYTYPE$0);
            }
            // Copies the given XmlString's value into the existing or newly added attribute.
            target.set(arrayType);
        }
    }

    @Override
    public void unsetArrayType() {
        synchronized (monitor()) {
            check_orphaned();
            // Afterwards getArrayType returns null and isSetArrayType returns false.
            get_store().remove_attribute(ARRAYTYPE$0);
        }
    }
}
