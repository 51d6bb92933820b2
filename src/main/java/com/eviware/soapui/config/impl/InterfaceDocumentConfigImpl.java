/*
 * Binds the single "interface" child element in the soapui config namespace, typed as
 * TestAssertionConfig, to a getter, a setter and an append method. Each method takes the XmlBeans
 * monitor lock and checks that the node is still attached before it reaches the backing store.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.InterfaceDocumentConfig;
import com.eviware.soapui.config.TestAssertionConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class InterfaceDocumentConfigImpl extends XmlComplexContentImpl implements InterfaceDocumentConfig {
    private static final long serialVersionUID = 1L;

    public InterfaceDocumentConfigImpl(SchemaType schemaType) {
        super(schemaType);
    }

    /**
     * Every accessor below selects the child element by this namespace and local name.
     */
    private static final QName INTERFACE$0 = new QName("http://eviware.com/soapui/config", "interface");

    /**
     * Gets the "interface" element
     */
    public TestAssertionConfig getInterface() {
        synchronized (monitor()) {
            check_orphaned();
            TestAssertionConfig target = null;
            // Index 0 picks the first matching child, and the store returns null when there is
            // none, so callers get null for an absent element.
            target = (TestAssertionConfig) get_store().find_element_user(INTERFACE$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "interface" element
     */
    public void setInterface(TestAssertionConfig xinterface) {
        // Index 0 with mode 1 treats the element as a single child: it fills the first "interface"
        // child and creates one first if none exists.
        generatedSetterHelperImpl(xinterface, INTERFACE$0, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "interface" element
     */
    public TestAssertionConfig addNewInterface() {
        synchronized (monitor()) {
            check_orphaned();
            TestAssertionConfig target = null;
            // This appends a further child even when one already exists, and getInterface only
            // ever reads the first one.
            target = (TestAssertionConfig) get_store().add_element_user(INTERFACE$0);
            return target;
        }
    }
}
