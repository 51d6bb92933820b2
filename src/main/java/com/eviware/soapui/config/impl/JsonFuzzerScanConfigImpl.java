/*
 * Holds three integer settings for a JSON fuzzing scan (minimal, maximal and number of requests)
 * as child elements of one config element. Each setting has an int pair that reads and writes the
 * element text, and an XmlInt pair that hands over the stored element itself. All accessors lock
 * the document monitor, check that this object is still attached, and act on the first child with
 * the matching name, appending that child on first write.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.JsonFuzzerScanConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A complex type in the http://eviware.com/soapui/config namespace.
 */
public class JsonFuzzerScanConfigImpl extends XmlComplexContentImpl implements JsonFuzzerScanConfig {
    private static final long serialVersionUID = 1L;

    public JsonFuzzerScanConfigImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * None of the accessors relate minimal and maximal to each other, so any int values are stored
     * as given, including a minimal above the maximal.
     */
    private static final QName MINIMAL$0 = new QName("http://eviware.com/soapui/config", "minimal");
    private static final QName MAXIMAL$2 = new QName("http://eviware.com/soapui/config", "maximal");
    private static final QName NUMBEROFREQUEST$4 = new QName("http://eviware.com/soapui/config", "numberOfRequest");

    public int getMinimal() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = get_store().find_element_user(MINIMAL$0, 0);
            if (target == null) {
                // A missing element yields 0, so callers cannot tell an absent minimal from one
                // set to 0. xgetMinimal can tell them apart because it returns null when the
                // element is absent.
                return 0;
            }
            // getIntValue converts the element text, so text that is not a valid int makes this
            // call fail rather than fall back to 0.
            return ((SimpleValue) target).getIntValue();
        }
    }

    public XmlInt xgetMinimal() {
        synchronized (monitor()) {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt) get_store().find_element_user(MINIMAL$0, 0);
            return target;
        }
    }

    /**
     * Writes into the existing minimal child or appends one when it is missing. Calling it with 5
     * and then 7 leaves a single element holding 7.
     */
    public void setMinimal(int minimal) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = (SimpleValue) get_store().find_element_user(MINIMAL$0, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(MINIMAL$0);
            }
            ((SimpleValue) target).setIntValue(minimal);
        }
    }

    /**
     * Copies the value of another XmlInt into the first minimal child, using the same
     * find-or-append step as setMinimal.
     */
    public void xsetMinimal(XmlInt minimal) {
        synchronized (monitor()) {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt) get_store().find_element_user(MINIMAL$0, 0);
            if (target == null) {
                target = (XmlInt) get_store().add_element_user(MINIMAL$0);
            }
            target.set(minimal);
        }
    }

    /**
     * Follows the minimal pattern, including returning 0 when no maximal element exists.
     */
    public int getMaximal() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = get_store().find_element_user(MAXIMAL$2, 0);
            if (target == null) {
                return 0;
            }
            return ((SimpleValue) target).getIntValue();
        }
    }

    /**
     * Returns the maximal element itself, or null when absent, which is the only way to
     * distinguish absent from 0.
     */
    public XmlInt xgetMaximal() {
        synchronized (monitor()) {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt) get_store().find_element_user(MAXIMAL$2, 0);
            return target;
        }
    }

    public void setMaximal(int maximal) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = (SimpleValue) get_store().find_element_user(MAXIMAL$2, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(MAXIMAL$2);
            }
            ((SimpleValue) target).setIntValue(maximal);
        }
    }

    public void xsetMaximal(XmlInt maximal) {
        synchronized (monitor()) {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt) get_store().find_element_user(MAXIMAL$2, 0);
            if (target == null) {
                target = (XmlInt) get_store().add_element_user(MAXIMAL$2);
            }
            target.set(maximal);
        }
    }

    /**
     * Uses the same read rule for numberOfRequest: the result is 0 both when the element is
     * missing and when it stores 0.
     */
    public int getNumberOfRequest() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = get_store().find_element_user(NUMBEROFREQUEST$4, 0);
            if (target == null) {
                return 0;
            }
            return ((SimpleValue) target).getIntValue();
        }
    }

    public XmlInt xgetNumberOfRequest() {
        synchronized (monitor()) {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt) get_store().find_element_user(NUMBEROFREQUEST$4, 0);
            return target;
        }
    }

    /**
     * Creates the numberOfRequest element only on the first call; later calls overwrite its text
     * in place.
     */
    public void setNumberOfRequest(int numberOfRequest) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = (SimpleValue) get_store().find_element_user(NUMBEROFREQUEST$4, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(NUMBEROFREQUEST$4);
            }
            ((SimpleValue) target).setIntValue(numberOfRequest);
        }
    }

    /**
     * Takes the value from another XmlInt, and otherwise behaves like setNumberOfRequest.
     */
    public void xsetNumberOfRequest(XmlInt numberOfRequest) {
        synchronized (monitor()) {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt) get_store().find_element_user(NUMBEROFREQUEST$4, 0);
            if (target == null) {
                target = (XmlInt) get_store().add_element_user(NUMBEROFREQUEST$4);
            }
            target.set(numberOfRequest);
        }
    }
}
