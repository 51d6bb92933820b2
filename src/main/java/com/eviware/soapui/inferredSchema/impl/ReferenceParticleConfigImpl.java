/*
 * Stores the QName-valued "reference" child of a reference particle in the inferred schema,
 * offering it as a Java QName and as an XmlQName over one XML store. Each accessor holds the
 * shared monitor and checks for orphaning before use. Getters read only the first "reference"
 * child. Setters overwrite that child or add it when it is absent, so repeated sets never append a
 * second one.
 */
package com.eviware.soapui.inferredSchema.impl;

import com.eviware.soapui.inferredSchema.ReferenceParticleConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlQName;

/**
 * An XML reference particle(@http://www.eviware.com/soapui/InferredSchema).
 * <p/>
 * This is a complex type.
 */
public class ReferenceParticleConfigImpl extends ParticleConfigImpl
        implements ReferenceParticleConfig {
    private static final long serialVersionUID = 1L;
    private static final QName REFERENCE_QNAME =
            new QName("http://www.eviware.com/soapui/InferredSchema", "reference");

    public ReferenceParticleConfigImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "reference" element
     */
    public QName getReference() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(REFERENCE_QNAME, 0);
            // An absent element yields null rather than a default QName.
            if (target == null) {
                return null;
            }
            return target.getQNameValue();
        }
    }

    /**
     * Gets (as xml) the "reference" element
     */
    public XmlQName xgetReference() {
        synchronized (monitor()) {
            check_orphaned();
            XmlQName target = null;
            // Returns the typed XML node at index 0, or null when no "reference" child exists.
            target = (XmlQName) get_store().find_element_user(REFERENCE_QNAME, 0);
            return target;
        }
    }

    /**
     * Sets the "reference" element
     */
    public void setReference(QName reference) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(REFERENCE_QNAME, 0);
            // Created on the first set; later sets reuse this child at index 0 instead of
            // appending.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(REFERENCE_QNAME);
            }
            target.setQNameValue(reference);
        }
    }

    /**
     * Sets (as xml) the "reference" element
     */
    public void xsetReference(XmlQName reference) {
        synchronized (monitor()) {
            check_orphaned();
            XmlQName target = null;
            target = (XmlQName) get_store().find_element_user(REFERENCE_QNAME, 0);
            // Same lookup-then-add order as setReference, so both setters write to the same first
            // child.
            if (target == null) {
                target = (XmlQName) get_store().add_element_user(REFERENCE_QNAME);
            }
            target.set(reference);
        }
    }
}
