/*
 * Holds the credential fields of an auth entry on top of the shared OAuth entry: a temporary-token
 * URI, a consumer key and secret, a token secret, and two token-secret status values. Each is kept
 * as a single optional child element in the XmlBeans store. Every accessor takes the monitor()
 * lock and calls check_orphaned() before reading or writing. Getters return null when the child is
 * absent, setters add the child on first use and overwrite it after that, and the x-prefixed
 * variants work on the typed node instead of its plain value. Only the current token-secret status
 * can be tested for presence and removed.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.AccessTokenStatusConfig;
import com.eviware.soapui.config.OAuth10AuthEntryConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

public class OAuth10AuthEntryConfigImpl extends OAuthCommonAuthEntryConfigImpl implements OAuth10AuthEntryConfig {
    private static final long serialVersionUID = 1L;

    /**
     * Each accessor below pairs one of these names with index 0, so only the first matching child
     * is ever read or written.
     */
    private static final QName TEMPORARYTOKENURI$0 = new QName("http://eviware.com/soapui/config", "temporaryTokenURI");

    private static final QName CONSUMERKEY$2 = new QName("http://eviware.com/soapui/config", "consumerKey");

    private static final QName CONSUMERSECRET$4 = new QName("http://eviware.com/soapui/config", "consumerSecret");

    private static final QName TOKENSECRET$6 = new QName("http://eviware.com/soapui/config", "tokenSecret");

    private static final QName TOKENSECRETSTATUS$8 = new QName("http://eviware.com/soapui/config", "tokenSecretStatus");

    private static final QName TOKENSECRETSTARTINGSTATUS$10 = new QName("http://eviware.com/soapui/config", "tokenSecretStartingStatus");

    /**
     * The schema type goes to the base class unchanged; this class has only static fields, so all
     * entry state lives in the store.
     */
    public OAuth10AuthEntryConfigImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Null means the URI child is absent; once setTemporaryTokenURI has run the child stays,
     * because this class has no unset for it.
     */
    public String getTemporaryTokenURI() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(TEMPORARYTOKENURI$0, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the typed node, or null when absent, and never creates the child.
     */
    public XmlString xgetTemporaryTokenURI() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(TEMPORARYTOKENURI$0, 0);
            return target;
        }
    }

    public void setTemporaryTokenURI(String temporaryTokenURI) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(TEMPORARYTOKENURI$0, 0);
            // Adding the child only when none is found keeps a single element, so two calls leave
            // one child holding the second value.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(TEMPORARYTOKENURI$0);
            }
            target.setStringValue(temporaryTokenURI);
        }
    }

    public void xsetTemporaryTokenURI(XmlString temporaryTokenURI) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(TEMPORARYTOKENURI$0, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(TEMPORARYTOKENURI$0);
            }
            // set copies the argument's value into the target, so the XmlString passed in is not
            // attached to this document.
            target.set(temporaryTokenURI);
        }
    }

    public String getConsumerKey() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Same lookup as the URI getter, keyed on the consumer key element; absence gives
            // null.
            target = (SimpleValue) get_store().find_element_user(CONSUMERKEY$2, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetConsumerKey() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(CONSUMERKEY$2, 0);
            return target;
        }
    }

    public void setConsumerKey(String consumerKey) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(CONSUMERKEY$2, 0);
            if (target == null) {
                // First call adds the consumer key child, and later calls rewrite its text in
                // place.
                target = (SimpleValue) get_store().add_element_user(CONSUMERKEY$2);
            }
            target.setStringValue(consumerKey);
        }
    }

    public void xsetConsumerKey(XmlString consumerKey) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(CONSUMERKEY$2, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(CONSUMERKEY$2);
            }
            // Copies the typed value into the existing or newly added consumer key node.
            target.set(consumerKey);
        }
    }

    public String getConsumerSecret() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // The secret comes back as the element's text, exactly as stored; this class does no
            // encoding or decoding.
            target = (SimpleValue) get_store().find_element_user(CONSUMERSECRET$4, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetConsumerSecret() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(CONSUMERSECRET$4, 0);
            return target;
        }
    }

    public void setConsumerSecret(String consumerSecret) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(CONSUMERSECRET$4, 0);
            if (target == null) {
                // Adds the consumer secret child on first use; the text is written as given.
                target = (SimpleValue) get_store().add_element_user(CONSUMERSECRET$4);
            }
            target.setStringValue(consumerSecret);
        }
    }

    public void xsetConsumerSecret(XmlString consumerSecret) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(CONSUMERSECRET$4, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(CONSUMERSECRET$4);
            }
            target.set(consumerSecret);
        }
    }

    public String getTokenSecret() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Null here means no token secret child has been written yet.
            target = (SimpleValue) get_store().find_element_user(TOKENSECRET$6, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetTokenSecret() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(TOKENSECRET$6, 0);
            return target;
        }
    }

    public void setTokenSecret(String tokenSecret) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(TOKENSECRET$6, 0);
            if (target == null) {
                // Creates the token secret child on first use so repeated sets overwrite one
                // element.
                target = (SimpleValue) get_store().add_element_user(TOKENSECRET$6);
            }
            target.setStringValue(tokenSecret);
        }
    }

    public void xsetTokenSecret(XmlString tokenSecret) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(TOKENSECRET$6, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(TOKENSECRET$6);
            }
            target.set(tokenSecret);
        }
    }

    public AccessTokenStatusConfig.Enum getTokenSecretStatus() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Absence gives null, and in that case isSetTokenSecretStatus returns false.
            target = (SimpleValue) get_store().find_element_user(TOKENSECRETSTATUS$8, 0);
            if (target == null) {
                return null;
            }
            // The cast relies on the element holding an AccessTokenStatusConfig value, whose enum
            // constants come from AccessTokenStatusConfig.Enum.
            return (AccessTokenStatusConfig.Enum) target.getEnumValue();
        }
    }

    public AccessTokenStatusConfig xgetTokenSecretStatus() {
        synchronized (monitor()) {
            check_orphaned();
            AccessTokenStatusConfig target = null;
            // Returns the typed status node without creating it, so it can be null.
            target = (AccessTokenStatusConfig) get_store().find_element_user(TOKENSECRETSTATUS$8, 0);
            return target;
        }
    }

    public boolean isSetTokenSecretStatus() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts the children instead of fetching one, so any count above zero reports the
            // status as set.
            return get_store().count_elements(TOKENSECRETSTATUS$8) != 0;
        }
    }

    public void setTokenSecretStatus(AccessTokenStatusConfig.Enum tokenSecretStatus) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(TOKENSECRETSTATUS$8, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(TOKENSECRETSTATUS$8);
            }
            // Writes the enum constant into the existing or newly added status child.
            target.setEnumValue(tokenSecretStatus);
        }
    }

    public void xsetTokenSecretStatus(AccessTokenStatusConfig tokenSecretStatus) {
        synchronized (monitor()) {
            check_orphaned();
            AccessTokenStatusConfig target = null;
            target = (AccessTokenStatusConfig) get_store().find_element_user(TOKENSECRETSTATUS$8, 0);
            if (target == null) {
                target = (AccessTokenStatusConfig) get_store().add_element_user(TOKENSECRETSTATUS$8);
            }
            // Copies the typed status value in rather than attaching the argument node.
            target.set(tokenSecretStatus);
        }
    }

    public void unsetTokenSecretStatus() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first status child; with one child present beforehand,
            // getTokenSecretStatus then returns null and isSetTokenSecretStatus returns false.
            get_store().remove_element(TOKENSECRETSTATUS$8, 0);
        }
    }

    /**
     * Unlike the current status, the starting status has no isSet or unset accessor here, so once
     * written it can only be overwritten through this class.
     */
    public AccessTokenStatusConfig.Enum getTokenSecretStartingStatus() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(TOKENSECRETSTARTINGSTATUS$10, 0);
            if (target == null) {
                return null;
            }
            // Same enum cast as getTokenSecretStatus, applied to the starting-status element.
            return (AccessTokenStatusConfig.Enum) target.getEnumValue();
        }
    }

    public AccessTokenStatusConfig xgetTokenSecretStartingStatus() {
        synchronized (monitor()) {
            check_orphaned();
            AccessTokenStatusConfig target = null;
            target = (AccessTokenStatusConfig) get_store().find_element_user(TOKENSECRETSTARTINGSTATUS$10, 0);
            return target;
        }
    }

    public void setTokenSecretStartingStatus(AccessTokenStatusConfig.Enum tokenSecretStartingStatus) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(TOKENSECRETSTARTINGSTATUS$10, 0);
            // Adds the starting-status child on first use so a single element carries the value.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(TOKENSECRETSTARTINGSTATUS$10);
            }
            target.setEnumValue(tokenSecretStartingStatus);
        }
    }

    public void xsetTokenSecretStartingStatus(AccessTokenStatusConfig tokenSecretStartingStatus) {
        synchronized (monitor()) {
            check_orphaned();
            AccessTokenStatusConfig target = null;
            target = (AccessTokenStatusConfig) get_store().find_element_user(TOKENSECRETSTARTINGSTATUS$10, 0);
            if (target == null) {
                target = (AccessTokenStatusConfig) get_store().add_element_user(TOKENSECRETSTARTINGSTATUS$10);
            }
            // Copies the typed starting-status value into the node found or just added.
            target.set(tokenSecretStartingStatus);
        }
    }
}
