/*
 * Holds the "completed" flag of an inferred empty type, reading and writing one child element both
 * as a Java boolean and as an XmlBoolean over the same store. Every accessor synchronizes on the
 * shared monitor and checks for orphaning first. Both setters reuse the first existing "completed"
 * child and create one only when it is absent, so repeated sets never append a second element.
 */
package com.eviware.soapui.inferredSchema.impl;

import com.eviware.soapui.inferredSchema.EmptyTypeConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;

/**
 * An XML empty type(@http://www.eviware.com/soapui/InferredSchema).
 * <p/>
 * This is a complex type.
 */
public class EmptyTypeConfigImpl extends TypeConfigImpl
        implements EmptyTypeConfig {
    private static final long serialVersionUID = 1L;
    private static final QName COMPLETED_QNAME = new QName("http://www.eviware.com/soapui/InferredSchema", "completed");

    public EmptyTypeConfigImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "completed" element
     */
    public boolean getCompleted() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(COMPLETED_QNAME, 0);
            // A missing element reads as false, so callers cannot tell an unset flag from an
            // explicit false; xgetCompleted returns null in that case.
            if (target == null) {
                return false;
            }
            return target.getBooleanValue();
        }
    }

    /**
     * Gets (as xml) the "completed" element
     */
    public XmlBoolean xgetCompleted() {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_element_user(COMPLETED_QNAME, 0);
            return target;
        }
    }

    /**
     * Sets the "completed" element
     */
    public void setCompleted(boolean completed) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(COMPLETED_QNAME, 0);
            // Created on the first set; later calls find this child at index 0 and overwrite its
            // value.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(COMPLETED_QNAME);
            }
            target.setBooleanValue(completed);
        }
    }

    /**
     * Sets (as xml) the "completed" element
     */
    public void xsetCompleted(XmlBoolean completed) {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_element_user(COMPLETED_QNAME, 0);
            // Same create-if-absent step as setCompleted, so mixing the two setters still targets
            // one element.
            if (target == null) {
                target = (XmlBoolean) get_store().add_element_user(COMPLETED_QNAME);
            }
            target.set(completed);
        }
    }
}
