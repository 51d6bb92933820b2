/*
 * Reads and writes six optional string child elements of an OAuth 2.0 Azure authorization entry in
 * an XmlBeans-backed config document, on top of the fields the parent entry class already handles.
 * Each field has four accessors: a plain getter and setter that work with Java strings, and an
 * x-prefixed pair that work with the live XmlString element. Every accessor takes the store's
 * monitor lock, confirms the object is still attached to its document, and then finds the first
 * child element whose qualified name matches that field's constant. Setters create the element
 * when it is missing, so no call order is needed between getters and setters.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.OAuth20AzureAuthEntryConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * Binds the Azure-specific elements to the generated interface, while the superclass serves the
 * shared OAuth 2.0 entry data from the same underlying store.
 */
public class OAuth20AzureAuthEntryConfigImpl extends OAuth20AuthEntryConfigImpl implements OAuth20AzureAuthEntryConfig {
    private static final long serialVersionUID = 1L;

    /**
     * XmlBeans builds instances through its type system and passes in the schema type, and the
     * superclass uses it to attach this object to its backing store.
     */
    public OAuth20AzureAuthEntryConfigImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Every constant shares one namespace, so a child element in a different namespace, or with a
     * different local name, is never matched by these accessors.
     */
    private static final QName RESPONSE_MODE = new QName("http://eviware.com/soapui/config", "responseMode");
    private static final QName STATE = new QName("http://eviware.com/soapui/config", "state");
    private static final QName RESOURCE = new QName("http://eviware.com/soapui/config", "resource");
    private static final QName PROMPT = new QName("http://eviware.com/soapui/config", "prompt");
    private static final QName LOGIN_HINT = new QName("http://eviware.com/soapui/config", "loginHint");
    private static final QName DOMAIN_HINT = new QName("http://eviware.com/soapui/config", "domainHint");



    @Override
    public String getResponseMode() {
        // Locking on monitor() serialises this read with any other thread touching the same
        // document, because the store is shared by every object in it.
        synchronized (monitor()) {
            // Accessing an object that has been removed from its document is rejected here, before
            // the store is touched.
            check_orphaned();
            Object targetRef = null;
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 selects the first matching child. With two responseMode elements, only the
            // first is read, and the second is ignored.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(RESPONSE_MODE, 0);
            // An absent element gives null. An element that is present but empty gives an empty
            // string, so callers can tell "not set" apart from "set to nothing".
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Unlike the plain getter, this returns the stored element object itself, or null when it is
     * absent, so changes made through it alter the document directly.
     */
    @Override
    public org.apache.xmlbeans.XmlString xgetResponseMode() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetRef = null;
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(RESPONSE_MODE, 0);
            return target;
        }
    }

    /**
     * This is find-or-create: repeated calls update one element instead of adding duplicates. On
     * an entry that already holds two responseMode elements, only the first is overwritten.
     */
    @Override
    public void setResponseMode(String responseMode) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetRef = null;
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(RESPONSE_MODE, 0);
            // The element is added only when none exists, which lets the setter work on a freshly
            // created entry that has no responseMode yet.
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(RESPONSE_MODE);
            }
            target.setStringValue(responseMode);
        }
    }

    /**
     * The given XmlString's value is copied into the stored element through set, so the argument
     * is not itself inserted into the document and remains separate from it afterwards.
     */
    @Override
    public void xsetResponseMode(org.apache.xmlbeans.XmlString responseMode) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetRef = null;
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(RESPONSE_MODE, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(RESPONSE_MODE);
            }
            target.set(responseMode);
        }
    }

    /**
     * Follows the same lookup as getResponseMode, keyed on the state element: null when it is
     * absent, and the first occurrence's text otherwise.
     */
    @Override
    public String getState() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetRef = null;
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(STATE, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the live state element or null. Callers must check for null before using it, because
     * the element is optional.
     */
    @Override
    public org.apache.xmlbeans.XmlString xgetState() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetRef = null;
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(STATE, 0);
            return target;
        }
    }

    /**
     * Creates the state element on first use and later overwrites its text. For example,
     * setState("a") followed by setState("b") leaves one element holding "b".
     */
    @Override
    public void setState(String state) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetRef = null;
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(STATE, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(STATE);
            }
            target.setStringValue(state);
        }
    }

    /**
     * Copies the value of the given XmlString into the first state element, creating that element
     * when it is missing.
     */
    @Override
    public void xsetState(org.apache.xmlbeans.XmlString state) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetRef = null;
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(STATE, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(STATE);
            }
            target.set(state);
        }
    }

    /**
     * Reads the resource text in the same way as the other fields, and yields null when the entry
     * has no resource element.
     */
    @Override
    public String getResource() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetRef = null;
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(RESOURCE, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Hands back the stored resource element itself, so edits made through it show up in later
     * getResource calls.
     */
    @Override
    public org.apache.xmlbeans.XmlString xgetResource() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetRef = null;
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(RESOURCE, 0);
            return target;
        }
    }

    /**
     * Finds the first resource element, or adds one, and then replaces its text with the given
     * string.
     */
    @Override
    public void setResource(String resource) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetRef = null;
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(RESOURCE, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(RESOURCE);
            }
            target.setStringValue(resource);
        }
    }

    /**
     * The same find-or-create step as setResource, but the value comes from an XmlString's content
     * instead of a Java string.
     */
    @Override
    public void xsetResource(org.apache.xmlbeans.XmlString resource) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetRef = null;
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(RESOURCE, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(RESOURCE);
            }
            target.set(resource);
        }
    }
    /**
     * The prompt is read from the first prompt child, with null meaning the element is absent.
     */
    @Override
    public String getPrompt() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetRef = null;
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(PROMPT, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gives direct access to the prompt element, or null before any setter has created it.
     */
    @Override
    public org.apache.xmlbeans.XmlString xgetPrompt() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetRef = null;
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(PROMPT, 0);
            return target;
        }
    }

    /**
     * Each prompt write goes through a single element, so the stored value always reflects the
     * most recent call.
     */
    @Override
    public void setPrompt(String prompt) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetRef = null;
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(PROMPT, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(PROMPT);
            }
            target.setStringValue(prompt);
        }
    }

    /**
     * Copies the content of the given XmlString into the prompt element, adding that element if
     * the entry lacks one.
     */
    @Override
    public void xsetPrompt(org.apache.xmlbeans.XmlString prompt) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetRef = null;
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(PROMPT, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(PROMPT);
            }
            target.set(prompt);
        }
    }
    /**
     * The login hint follows the same absent-means-null rule as the other five fields.
     */
    @Override
    public String getLoginHint() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetRef = null;
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(LOGIN_HINT, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the live loginHint element, or null when the entry has none.
     */
    @Override
    public org.apache.xmlbeans.XmlString xgetLoginHint() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetRef = null;
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(LOGIN_HINT, 0);
            return target;
        }
    }

    /**
     * Adds the loginHint element on first write, then updates that same element on later writes.
     */
    @Override
    public void setLoginHint(String loginHint) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetRef = null;
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(LOGIN_HINT, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(LOGIN_HINT);
            }
            target.setStringValue(loginHint);
        }
    }

    /**
     * The XmlString's value is copied into the first loginHint element, which is created when
     * missing.
     */
    @Override
    public void xsetLoginHint(org.apache.xmlbeans.XmlString loginHint) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetRef = null;
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(LOGIN_HINT, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(LOGIN_HINT);
            }
            target.set(loginHint);
        }
    }
    /**
     * The domain hint is read from the first domainHint child, giving null when no such element
     * exists.
     */
    @Override
    public String getDomainHint() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetRef = null;
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(DOMAIN_HINT, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Exposes the stored domainHint element directly, with null meaning it was never written.
     */
    @Override
    public org.apache.xmlbeans.XmlString xgetDomainHint() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetRef = null;
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(DOMAIN_HINT, 0);
            return target;
        }
    }

    /**
     * Find-or-create, then overwrite. Calling this twice still leaves exactly one domainHint
     * element when the entry started with none.
     */
    @Override
    public void setDomainHint(String domainHint) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetRef = null;
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(DOMAIN_HINT, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(DOMAIN_HINT);
            }
            target.setStringValue(domainHint);
        }
    }

    /**
     * Last of the XmlString setters: it copies the value into the first domainHint element under
     * the store lock, creating that element if needed.
     */
    @Override
    public void xsetDomainHint(org.apache.xmlbeans.XmlString domainHint) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetRef = null;
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(DOMAIN_HINT, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(DOMAIN_HINT);
            }
            target.set(domainHint);
        }
    }
}
