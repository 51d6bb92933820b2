/*
 * Wraps a WSDL document whose root is a wsdl:definitions element, exposing that root as a
 * TDefinitions. Reads and additions take the object's monitor lock and call check_orphaned before
 * touching the store under DEFINITIONS$0. Replacement goes through the inherited setter helper.
 */
package org.xmlsoap.schemas.wsdl.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.xmlsoap.schemas.wsdl.TDefinitions;

/**
 * A document containing one definitions element.
 */
public class DefinitionsDocumentImpl extends XmlComplexContentImpl implements org.xmlsoap.schemas.wsdl.DefinitionsDocument {
    private static final long serialVersionUID = 1L;

    public DefinitionsDocumentImpl(SchemaType sType) {
        super(sType);
    }

    private static final QName DEFINITIONS$0 = new QName("http://schemas.xmlsoap.org/wsdl/", "definitions");

    @Override
    public TDefinitions getDefinitions() {
        synchronized (monitor()) {
            check_orphaned();
            TDefinitions target = null;
            // Index 0 selects the first definitions child; null comes back when the document has
            // no root yet.
            target = (TDefinitions) get_store().find_element_user(DEFINITIONS$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    @Override
    public void setDefinitions(TDefinitions definitions) {
        // The inherited helper does its own work on the store, so this setter has no synchronized
        // block of its own.
        generatedSetterHelperImpl(definitions, DEFINITIONS$0, 0, (short) 1);
    }

    @Override
    public TDefinitions addNewDefinitions() {
        synchronized (monitor()) {
            check_orphaned();
            TDefinitions target = null;
            // Appends a new empty element and returns it for the caller to fill in.
            target = (TDefinitions) get_store().add_element_user(DEFINITIONS$0);
            return target;
        }
    }
}
