/*
 * Holds a JWT signing configuration as child elements of one XML element in the XMLBeans store:
 * keystore name, id, key alias and key password, a secret key, a signing algorithm, and header and
 * payload property sets. Every accessor takes the shared monitor() lock, calls check_orphaned(),
 * then reads or writes the first child whose QName matches. Plain getters and setters convert
 * between the element and a Java String or enum, and the x-prefixed ones work on the typed XML
 * node itself. A missing element reads back as null, so "never set" stays distinct from empty
 * text.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.JwtConfigurationConfig;
import com.eviware.soapui.config.JwtSignAlgorithmConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * JWT configuration element in the http://eviware.com/soapui/config namespace.
 *
 * This is a complex type.
 */
public class JwtConfigurationConfigImpl extends XmlComplexContentImpl implements JwtConfigurationConfig {
    /**
     * Fixed at 1 so serialized instances stay compatible while the field layout of this class is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Element names for each child, all in the same config namespace; the store matches children
     * by both namespace and local name, so a change here stops existing documents from being read.
     */
    private static final QName KEYSTORENAME$0 =
            new QName("http://eviware.com/soapui/config", "keystoreName");
    private static final QName KEYSTOREID$2 =
            new QName("http://eviware.com/soapui/config", "keystoreId");
    private static final QName KEYSTOREKEYALIAS$4 =
            new QName("http://eviware.com/soapui/config", "keystoreKeyAlias");
    private static final QName KEYSTOREKEYPASSWORD$6 =
            new QName("http://eviware.com/soapui/config", "keystoreKeyPassword");
    private static final QName SECRETKEY$8 =
            new QName("http://eviware.com/soapui/config", "secretKey");
    private static final QName SIGNALGORITHM$10 =
            new QName("http://eviware.com/soapui/config", "signAlgorithm");
    private static final QName HEADERPROPERTIES$12 =
            new QName("http://eviware.com/soapui/config", "headerProperties");
    private static final QName PAYLOADPROPERTIES$14 =
            new QName("http://eviware.com/soapui/config", "payloadProperties");


    /**
     * The SchemaType passed in tells the base class which schema type this instance represents,
     * and the store relies on it when it creates or checks child elements.
     */
    public JwtConfigurationConfigImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the text of the first keystoreName child, or null when that child is absent; an
     * element that is present but empty yields an empty string instead.
     */
    @Override
    public String getKeystoreName() {
        synchronized (monitor()) {
            // Throws if this object has been detached from its document, so stale references fail
            // at once instead of reading a store that no longer belongs to the tree.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 means only the first matching child is ever read, so when a document holds
            // duplicates the later ones are ignored.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(KEYSTORENAME$0, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the live XmlString node rather than a copy of its text, so changes made through it
     * go straight into the document; it is null when the element is absent.
     */
    @Override
    public XmlString xgetKeystoreName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(KEYSTORENAME$0, 0);
            return target;
        }
    }

    /**
     * Counts matching children instead of reading one, so an element with empty text still counts
     * as set.
     */
    @Override
    public boolean isSetKeystoreName() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(KEYSTORENAME$0) != 0;
        }
    }

    /**
     * Looks up the first keystoreName child and adds one only when none exists, so repeated calls
     * overwrite one element instead of adding new ones.
     */
    @Override
    public void setKeystoreName(String keystoreName) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(KEYSTORENAME$0, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(KEYSTORENAME$0);
            }
            target.setStringValue(keystoreName);
        }
    }

    @Override
    public void xsetKeystoreName(XmlString keystoreName) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(KEYSTORENAME$0, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(KEYSTORENAME$0);
            }
            // set copies the content of the passed XmlString into the element held by this
            // document, so the argument stays a separate object afterwards.
            target.set(keystoreName);
        }
    }

    /**
     * Removes only the child at index 0; when the document holds two keystoreName elements, the
     * second becomes the first and getKeystoreName then returns its text.
     */
    @Override
    public void unsetKeystoreName() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(KEYSTORENAME$0, 0);
        }
    }

    /**
     * Unlike keystoreName, keystoreId has no isSet or unset method here, so callers test for
     * presence by comparing getKeystoreId() with null.
     */
    @Override
    public String getKeystoreId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(KEYSTOREID$2, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Same live-node behaviour as xgetKeystoreName: null when the keystoreId element is absent.
     */
    @Override
    public XmlString xgetKeystoreId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(KEYSTOREID$2, 0);
            return target;
        }
    }

    /**
     * Find-or-add pattern: the element is created on first write and reused after that, so the
     * document keeps at most one keystoreId written through this method.
     */
    @Override
    public void setKeystoreId(String keystoreId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(KEYSTOREID$2, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(KEYSTOREID$2);
            }
            target.setStringValue(keystoreId);
        }
    }

    @Override
    public void xsetKeystoreId(XmlString keystoreId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(KEYSTOREID$2, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(KEYSTOREID$2);
            }
            target.set(keystoreId);
        }
    }

    /**
     * Reads the key alias the same way as the other string fields: the first matching child's
     * text, or null when it is absent.
     */
    @Override
    public String getKeystoreKeyAlias() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(KEYSTOREKEYALIAS$4, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    @Override
    public XmlString xgetKeystoreKeyAlias() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(KEYSTOREKEYALIAS$4, 0);
            return target;
        }
    }

    @Override
    public void setKeystoreKeyAlias(String keystoreKeyAlias) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(KEYSTOREKEYALIAS$4, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(KEYSTOREKEYALIAS$4);
            }
            target.setStringValue(keystoreKeyAlias);
        }
    }

    @Override
    public void xsetKeystoreKeyAlias(XmlString keystoreKeyAlias) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(KEYSTOREKEYALIAS$4, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(KEYSTOREKEYALIAS$4);
            }
            target.set(keystoreKeyAlias);
        }
    }

    /**
     * Returns the key password exactly as the element's text, with no conversion or decoding
     * applied here.
     */
    @Override
    public String getKeystoreKeyPassword() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(KEYSTOREKEYPASSWORD$6, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    @Override
    public XmlString xgetKeystoreKeyPassword() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(KEYSTOREKEYPASSWORD$6, 0);
            return target;
        }
    }

    @Override
    public void setKeystoreKeyPassword(String keystoreKeyPassword) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(KEYSTOREKEYPASSWORD$6, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(KEYSTOREKEYPASSWORD$6);
            }
            target.setStringValue(keystoreKeyPassword);
        }
    }

    @Override
    public void xsetKeystoreKeyPassword(XmlString keystoreKeyPassword) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(KEYSTOREKEYPASSWORD$6, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(KEYSTOREKEYPASSWORD$6);
            }
            target.set(keystoreKeyPassword);
        }
    }

    /**
     * Returns the secretKey element's text, or null when the document has no such child.
     */
    @Override
    public String getSecretKey() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(SECRETKEY$8, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    @Override
    public XmlString xgetSecretKey() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(SECRETKEY$8, 0);
            return target;
        }
    }

    @Override
    public void setSecretKey(String secretKey) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(SECRETKEY$8, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(SECRETKEY$8);
            }
            target.setStringValue(secretKey);
        }
    }

    @Override
    public void xsetSecretKey(XmlString secretKey) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(SECRETKEY$8, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(SECRETKEY$8);
            }
            target.set(secretKey);
        }
    }

    /**
     * Returns the enum constant for the element's text, or null when the signAlgorithm element is
     * absent.
     */
    @Override
    public JwtSignAlgorithmConfig.Enum getSignAlgorithm() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(SIGNALGORITHM$10, 0);
            if (target == null) {
                return null;
            }
            // getEnumValue maps the stored text onto the JwtSignAlgorithmConfig enumeration, so
            // the cast holds only for values that the schema type declares.
            return (JwtSignAlgorithmConfig.Enum) target.getEnumValue();
        }
    }

    /**
     * Returns the schema-typed node, which gives access to the raw text and validation even when
     * the stored value is not a declared enum constant.
     */
    @Override
    public JwtSignAlgorithmConfig xgetSignAlgorithm() {
        synchronized (monitor()) {
            check_orphaned();
            JwtSignAlgorithmConfig target = null;
            target = (JwtSignAlgorithmConfig) get_store().find_element_user(SIGNALGORITHM$10, 0);
            return target;
        }
    }

    /**
     * Creates the signAlgorithm element on first use, then stores the enum constant's text form in
     * it.
     */
    @Override
    public void setSignAlgorithm(JwtSignAlgorithmConfig.Enum signAlgorithm) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(SIGNALGORITHM$10, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(SIGNALGORITHM$10);
            }
            target.setEnumValue(signAlgorithm);
        }
    }

    /**
     * Copies the whole value of the passed node into the existing or newly added signAlgorithm
     * element.
     */
    @Override
    public void xsetSignAlgorithm(JwtSignAlgorithmConfig signAlgorithm) {
        synchronized (monitor()) {
            check_orphaned();
            JwtSignAlgorithmConfig target = null;
            target = (JwtSignAlgorithmConfig) get_store().find_element_user(SIGNALGORITHM$10, 0);
            if (target == null) {
                target = (JwtSignAlgorithmConfig) get_store().add_element_user(SIGNALGORITHM$10);
            }
            target.set(signAlgorithm);
        }
    }

    /**
     * Returns the live first headerProperties child, so properties added to the returned object
     * change this document directly; null when absent.
     */
    @Override
    public com.eviware.soapui.config.PropertiesTypeConfig getHeaderProperties() {
        synchronized (monitor()) {
            check_orphaned();
            com.eviware.soapui.config.PropertiesTypeConfig target = null;
            target = (com.eviware.soapui.config.PropertiesTypeConfig) get_store().find_element_user(HEADERPROPERTIES$12, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True when one or more headerProperties children exist, even if they hold no properties.
     */
    @Override
    public boolean isSetHeaderProperties() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(HEADERPROPERTIES$12) != 0;
        }
    }

    @Override
    public void setHeaderProperties(com.eviware.soapui.config.PropertiesTypeConfig headerProperties) {
        // XMLBeans' shared setter helper is given index 0 and kind 1, the single-element mode, so
        // it replaces the contents of the existing headerProperties element or adds one when none
        // exists.
        generatedSetterHelperImpl(headerProperties, HEADERPROPERTIES$12, 0, (short) 1);
    }

    /**
     * Always appends a new empty element without checking for an existing one; called twice, the
     * document holds two headerProperties children and getHeaderProperties returns only the first.
     */
    @Override
    public com.eviware.soapui.config.PropertiesTypeConfig addNewHeaderProperties() {
        synchronized (monitor()) {
            check_orphaned();
            com.eviware.soapui.config.PropertiesTypeConfig target = null;
            target = (com.eviware.soapui.config.PropertiesTypeConfig) get_store().add_element_user(HEADERPROPERTIES$12);
            return target;
        }
    }

    /**
     * Removes the first headerProperties child; any later duplicate then becomes the one that the
     * getter returns.
     */
    @Override
    public void unsetHeaderProperties() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(HEADERPROPERTIES$12, 0);
        }
    }

    /**
     * Same as getHeaderProperties but for the payloadProperties child: a live node, or null when
     * absent.
     */
    @Override
    public com.eviware.soapui.config.PropertiesTypeConfig getPayloadProperties() {
        synchronized (monitor()) {
            check_orphaned();
            com.eviware.soapui.config.PropertiesTypeConfig target = null;
            target = (com.eviware.soapui.config.PropertiesTypeConfig) get_store().find_element_user(PAYLOADPROPERTIES$14, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    @Override
    public boolean isSetPayloadProperties() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(PAYLOADPROPERTIES$14) != 0;
        }
    }

    /**
     * Single-element setter like setHeaderProperties: it overwrites payloadProperties at index 0
     * or creates it when missing.
     */
    @Override
    public void setPayloadProperties(com.eviware.soapui.config.PropertiesTypeConfig payloadProperties) {
        generatedSetterHelperImpl(payloadProperties, PAYLOADPROPERTIES$14, 0, (short) 1);
    }

    /**
     * Appends unconditionally, so callers should check isSetPayloadProperties first to avoid a
     * second payloadProperties element.
     */
    @Override
    public com.eviware.soapui.config.PropertiesTypeConfig addNewPayloadProperties() {
        synchronized (monitor()) {
            check_orphaned();
            com.eviware.soapui.config.PropertiesTypeConfig target = null;
            target = (com.eviware.soapui.config.PropertiesTypeConfig) get_store().add_element_user(PAYLOADPROPERTIES$14);
            return target;
        }
    }

    /**
     * Removes only the first payloadProperties child and leaves any others in place.
     */
    @Override
    public void unsetPayloadProperties() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(PAYLOADPROPERTIES$14, 0);
        }
    }
}
