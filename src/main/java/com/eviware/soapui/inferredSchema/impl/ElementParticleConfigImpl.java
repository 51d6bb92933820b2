/*
 * Binds an element particle of the inferred schema to its XML store and exposes one child, the
 * "type" element in the InferredSchema namespace, as a TypeConfig. Each accessor locks the shared
 * document monitor and calls check_orphaned before touching the store.
 */
package com.eviware.soapui.inferredSchema.impl;

import com.eviware.soapui.inferredSchema.ElementParticleConfig;
import com.eviware.soapui.inferredSchema.TypeConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML element particle(@http://www.eviware.com/soapui/InferredSchema).
 * <p/>
 * This is a complex type.
 */
public class ElementParticleConfigImpl extends ParticleConfigImpl implements ElementParticleConfig {
    private static final long serialVersionUID = 1L;
    private static final QName TYPE_QNAME = new QName("http://www.eviware.com/soapui/InferredSchema", "type");

    public ElementParticleConfigImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "type" element
     */
    public TypeConfig getType() {
        synchronized (monitor()) {
            check_orphaned();
            TypeConfig target = null;
            // Index 0 selects the first "type" child; the store gives null when there is none, and
            // getType passes that back.
            target = (TypeConfig) get_store().find_element_user(TYPE_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "type" element
     */
    public void setType(TypeConfig type) {
        generatedSetterHelperImpl(type, TYPE_QNAME, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "type" element
     */
    public TypeConfig addNewType() {
        synchronized (monitor()) {
            check_orphaned();
            TypeConfig target = null;
            // Appends without checking for an existing child, so two calls leave two "type"
            // elements and getType sees only the first.
            target = (TypeConfig) get_store().add_element_user(TYPE_QNAME);
            return target;
        }
    }
}
