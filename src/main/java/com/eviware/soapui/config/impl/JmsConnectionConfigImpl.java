package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.JmsConnectionConfig;
import com.eviware.soapui.config.PropertiesTypeConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A complex type in the http://eviware.com/soapui/config namespace.
 */
public class JmsConnectionConfigImpl extends XmlComplexContentImpl implements JmsConnectionConfig {
    private static final long serialVersionUID = 1L;

    /**
     * The schema type is handed to the base class, which uses it to type this object's content.
     */
    public JmsConnectionConfigImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Children are matched by namespace and local name together, so a child with the right local
     * name in another namespace is never found by any accessor here.
     */
    private static final QName NAME$0 = new QName("http://eviware.com/soapui/config", "name");
    private static final QName CONNECTORLABEL$2 = new QName("http://eviware.com/soapui/config", "connectorLabel");
    private static final QName INITIALCONTEXTFACTORY$4 = new QName("http://eviware.com/soapui/config","initialContextFactory");
    private static final QName PROVIDERURL$6 = new QName("http://eviware.com/soapui/config", "providerUrl");
    private static final QName CONNECTIONFACTORY$8 = new QName("http://eviware.com/soapui/config","connectionFactory");
    private static final QName USERNAME$10 = new QName("http://eviware.com/soapui/config", "username");
    private static final QName PASSWORD$12 = new QName("http://eviware.com/soapui/config", "password");
    private static final QName EXTRAPROPERTIES$14 = new QName("http://eviware.com/soapui/config","extraProperties");

    /**
     * Returns the text of the first name child, or null when no name child exists.
     */
    public String getName() {
        // Reads and writes hold the monitor shared by the whole document, so a getter never
        // observes a half-finished write made through these same accessors on another thread.
        synchronized (monitor()) {
            // Fails before any store access if this object has been detached from its document.
            check_orphaned();
            Object target = null;
            // Index 0 selects the first name child; if a document holds several, every name
            // accessor in this class ignores the later ones.
            target = get_store().find_element_user(NAME$0, 0);
            if (target == null) {
                return null;
            }
            return ((SimpleValue) target).getStringValue();
        }
    }

    /**
     * Returns the stored name element itself rather than its text, or null when it is absent.
     * Because it is the element held by the store, writing to it changes this document.
     */
    public XmlString xgetName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(NAME$0, 0);
            return target;
        }
    }

    /**
     * Updates the first name child in place, or appends one when none exists, so repeated calls
     * never add a second name element.
     */
    public void setName(String name) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = (SimpleValue) get_store().find_element_user(NAME$0, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(NAME$0);
            }
            ((SimpleValue) target).setStringValue(name);
        }
    }

    /**
     * Uses the same find-or-append step as setName, but takes the content from another XmlString
     * through set instead of from a Java string.
     */
    public void xsetName(XmlString name) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(NAME$0, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(NAME$0);
            }
            target.set(name);
        }
    }

    /**
     * The connector label and each text field below follow the name pattern exactly. The getter
     * returns null when the child is absent, the x-getter returns the element or null, and both
     * setters find or append the first matching child.
     */
    public String getConnectorLabel() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = get_store().find_element_user(CONNECTORLABEL$2, 0);
            if (target == null) {
                return null;
            }
            return ((SimpleValue) target).getStringValue();
        }
    }

    public XmlString xgetConnectorLabel() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(CONNECTORLABEL$2, 0);
            return target;
        }
    }

    public void setConnectorLabel(String connectorLabel) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = (SimpleValue) get_store().find_element_user(CONNECTORLABEL$2, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(CONNECTORLABEL$2);
            }
            ((SimpleValue) target).setStringValue(connectorLabel);
        }
    }

    public void xsetConnectorLabel(XmlString connectorLabel) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(CONNECTORLABEL$2, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(CONNECTORLABEL$2);
            }
            target.set(connectorLabel);
        }
    }

    /**
     * Reads the first initialContextFactory child's text; null means no such child exists, not an
     * empty value.
     */
    public String getInitialContextFactory() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = get_store().find_element_user(INITIALCONTEXTFACTORY$4, 0);
            if (target == null) {
                return null;
            }
            return ((SimpleValue) target).getStringValue();
        }
    }

    public XmlString xgetInitialContextFactory() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(INITIALCONTEXTFACTORY$4, 0);
            return target;
        }
    }

    public void setInitialContextFactory(String initialContextFactory) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = (SimpleValue) get_store().find_element_user(INITIALCONTEXTFACTORY$4, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(INITIALCONTEXTFACTORY$4);
            }
            ((SimpleValue) target).setStringValue(initialContextFactory);
        }
    }

    public void xsetInitialContextFactory(XmlString initialContextFactory) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(INITIALCONTEXTFACTORY$4, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(INITIALCONTEXTFACTORY$4);
            }
            target.set(initialContextFactory);
        }
    }

    public String getProviderUrl() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = get_store().find_element_user(PROVIDERURL$6, 0);
            if (target == null) {
                return null;
            }
            return ((SimpleValue) target).getStringValue();
        }
    }

    public XmlString xgetProviderUrl() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(PROVIDERURL$6, 0);
            return target;
        }
    }

    /**
     * Writing the provider URL creates its element on the first call only; a later call with a
     * different URL overwrites the same element.
     */
    public void setProviderUrl(String providerUrl) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = (SimpleValue) get_store().find_element_user(PROVIDERURL$6, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(PROVIDERURL$6);
            }
            ((SimpleValue) target).setStringValue(providerUrl);
        }
    }

    public void xsetProviderUrl(XmlString providerUrl) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(PROVIDERURL$6, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(PROVIDERURL$6);
            }
            target.set(providerUrl);
        }
    }

    public String getConnectionFactory() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = get_store().find_element_user(CONNECTIONFACTORY$8, 0);
            if (target == null) {
                return null;
            }
            return ((SimpleValue) target).getStringValue();
        }
    }

    public XmlString xgetConnectionFactory() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(CONNECTIONFACTORY$8, 0);
            return target;
        }
    }

    public void setConnectionFactory(String connectionFactory) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = (SimpleValue) get_store().find_element_user(CONNECTIONFACTORY$8, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(CONNECTIONFACTORY$8);
            }
            ((SimpleValue) target).setStringValue(connectionFactory);
        }
    }

    public void xsetConnectionFactory(XmlString connectionFactory) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(CONNECTIONFACTORY$8, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(CONNECTIONFACTORY$8);
            }
            target.set(connectionFactory);
        }
    }

    public String getUsername() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = get_store().find_element_user(USERNAME$10, 0);
            if (target == null) {
                return null;
            }
            return ((SimpleValue) target).getStringValue();
        }
    }

    public XmlString xgetUsername() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(USERNAME$10, 0);
            return target;
        }
    }

    public void setUsername(String username) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = (SimpleValue) get_store().find_element_user(USERNAME$10, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(USERNAME$10);
            }
            ((SimpleValue) target).setStringValue(username);
        }
    }

    public void xsetUsername(XmlString username) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(USERNAME$10, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(USERNAME$10);
            }
            target.set(username);
        }
    }

    /**
     * The password is read back exactly as the stored element text; nothing in these accessors
     * transforms it on the way in or out.
     */
    public String getPassword() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = get_store().find_element_user(PASSWORD$12, 0);
            if (target == null) {
                return null;
            }
            return ((SimpleValue) target).getStringValue();
        }
    }

    public XmlString xgetPassword() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(PASSWORD$12, 0);
            return target;
        }
    }

    public void setPassword(String password) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = (SimpleValue) get_store().find_element_user(PASSWORD$12, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(PASSWORD$12);
            }
            ((SimpleValue) target).setStringValue(password);
        }
    }

    public void xsetPassword(XmlString password) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(PASSWORD$12, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(PASSWORD$12);
            }
            target.set(password);
        }
    }

    /**
     * Returns the first extraProperties element as a PropertiesTypeConfig, or null when absent;
     * the null check returns the same null the lookup already gave.
     */
    public PropertiesTypeConfig getExtraProperties() {
        synchronized (monitor()) {
            check_orphaned();
            PropertiesTypeConfig target = null;
            target = (PropertiesTypeConfig) get_store().find_element_user(EXTRAPROPERTIES$14, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True when at least one extraProperties child exists. This tells an absent element apart from
     * one present but empty, for which getExtraProperties returns an element rather than null.
     */
    public boolean isSetExtraProperties() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(EXTRAPROPERTIES$14) != 0;
        }
    }

    public void setExtraProperties(PropertiesTypeConfig extraProperties) {
        // Delegates to the base-class helper in singleton mode at index 0, the same first
        // extraProperties child the getter reads; no monitor is taken in this method itself.
        generatedSetterHelperImpl(extraProperties, EXTRAPROPERTIES$14, 0, KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "extraProperties" element
     */
    public PropertiesTypeConfig addNewExtraProperties() {
        synchronized (monitor()) {
            check_orphaned();
            PropertiesTypeConfig target = null;
            // Appends without checking for an existing child. After two calls the count is 2 and
            // isSetExtraProperties is true, but getExtraProperties still returns the first
            // element, not the one just added.
            target = (PropertiesTypeConfig) get_store().add_element_user(EXTRAPROPERTIES$14);
            return target;
        }
    }

    /**
     * Unsets the "extraProperties" element
     */
    public void unsetExtraProperties() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first extraProperties child; with two present, one remains and
            // isSetExtraProperties stays true.
            get_store().remove_element(EXTRAPROPERTIES$14, 0);
        }
    }
}
