/*
 * Maps an XML element with five optional children (an int code, start and duration, a string
 * content and a boolean endless) onto typed Java accessors over the XmlBeans store. Each child has
 * four methods: a plain getter and setter that convert between Java values and the element text,
 * and x-prefixed variants that hand out or copy in the schema-typed XmlBeans value. Every accessor
 * locks the store's monitor and then checks that the object is still attached to its document, so
 * reads and writes on one tree do not interleave. Setters create the child element on first write,
 * and getters never create it.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.VirtErrorConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class VirtErrorConfigImpl extends XmlComplexContentImpl implements VirtErrorConfig {
    private static final long serialVersionUID = 1L;
    /**
     * Child element names match on both namespace and local part, so an element with the same
     * local name in another namespace is not found.
     */
    private static final QName CODE = new QName("http://eviware.com/soapui/config", "code");
    private static final QName START = new QName("http://eviware.com/soapui/config", "start");
    private static final QName DURATION = new QName("http://eviware.com/soapui/config", "duration");
    private static final QName CONTENT = new QName("http://eviware.com/soapui/config", "content");
    private static final QName ENDLESS = new QName("http://eviware.com/soapui/config", "endless");

    /**
     * Called with the schema type that the store uses to interpret this element's content.
     */
    public VirtErrorConfigImpl(SchemaType schemaType) {
        super(schemaType);
    }

    @Override
    public int getCode() {
        // Holding the monitor makes the lookup and the read one step with respect to writers on
        // the same document, and check_orphaned throws if this object has been detached from its
        // tree instead of reading stale content.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue simpleValue = null;
            // Only the first code child (index 0) is read, and any later duplicates are ignored.
            SimpleValue target = (SimpleValue) get_store().find_element_user(CODE, 0);
            // An absent element reads as 0, which a caller cannot tell apart from an explicit 0;
            // xgetCode returns null in that case and can tell them apart.
            if (target == null) {
                return 0;
            }
            return target.getIntValue();
        }
    }

    @Override
    public XmlInt xgetCode() {
        synchronized (monitor()) {
            check_orphaned();
            XmlInt xmlInt = null;
            // The returned object is the element's live value in the store, so changing it edits
            // the document directly.
            xmlInt = (XmlInt) get_store().find_element_user(CODE, 0);
            return xmlInt;
        }
    }

    @Override
    public void setCode(int code) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue simpleValue = null;
            SimpleValue target = (SimpleValue) get_store().find_element_user(CODE, 0);
            // Creating the element only when it is missing means the first call adds one code
            // child and later calls overwrite its text, so repeated sets do not append duplicates.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(CODE);
            }
            target.setIntValue(code);
        }
    }

    @Override
    public void xsetCode(XmlInt code) {
        synchronized (monitor()) {
            check_orphaned();
            XmlInt xmlInt = null;
            xmlInt = (XmlInt) get_store().find_element_user(CODE, 0);
            if (xmlInt == null) {
                xmlInt = (XmlInt) get_store().add_element_user(CODE);
            }
            // set copies the value of the given XmlInt into the child, and the argument object
            // itself is not attached to this document.
            xmlInt.set(code);
        }
    }

    @Override
    public int getStart() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue simpleValue = null;
            // Same lookup as getCode: the first start child, or 0 when there is none.
            SimpleValue target = (SimpleValue) get_store().find_element_user(START, 0);
            if (target == null) {
                return 0;
            }
            return target.getIntValue();
        }
    }

    @Override
    public XmlInt xgetStart() {
        synchronized (monitor()) {
            check_orphaned();
            XmlInt xmlInt = null;
            xmlInt = (XmlInt) get_store().find_element_user(START, 0);
            return xmlInt;
        }
    }

    @Override
    public void setStart(int start) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue simpleValue = null;
            SimpleValue target = (SimpleValue) get_store().find_element_user(START, 0);
            // As with code, the start child is added once and then overwritten on later calls.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(START);
            }
            target.setIntValue(start);
        }
    }

    @Override
    public void xsetStart(XmlInt start) {
        synchronized (monitor()) {
            check_orphaned();
            XmlInt xmlInt = null;
            xmlInt = (XmlInt) get_store().find_element_user(START, 0);
            if (xmlInt == null) {
                xmlInt = (XmlInt) get_store().add_element_user(START);
            }
            xmlInt.set(start);
        }
    }

    @Override
    public int getDuration() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue simpleValue = null;
            // A missing duration also reads as 0, so a zero duration and an absent one look the
            // same through this getter.
            SimpleValue target = (SimpleValue) get_store().find_element_user(DURATION, 0);
            if (target == null) {
                return 0;
            }
            return target.getIntValue();
        }
    }

    @Override
    public XmlInt xgetDuration() {
        synchronized (monitor()) {
            check_orphaned();
            XmlInt xmlInt = null;
            xmlInt = (XmlInt) get_store().find_element_user(DURATION, 0);
            return xmlInt;
        }
    }

    @Override
    public void setDuration(int duration) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue simpleValue = null;
            SimpleValue target = (SimpleValue) get_store().find_element_user(DURATION, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(DURATION);
            }
            target.setIntValue(duration);
        }
    }

    @Override
    public void xsetDuration(XmlInt duration) {
        synchronized (monitor()) {
            check_orphaned();
            XmlInt xmlInt = null;
            xmlInt = (XmlInt) get_store().find_element_user(DURATION, 0);
            // Copies the given value into the existing or newly added duration child.
            if (xmlInt == null) {
                xmlInt = (XmlInt) get_store().add_element_user(DURATION);
            }
            xmlInt.set(duration);
        }
    }

    @Override
    public String getContent() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue simpleValue = null;
            SimpleValue target = null;
            // A missing content element reads as null, while an element that is present but empty
            // yields an empty string, so null here means the element is absent.
            target = (SimpleValue) get_store().find_element_user(CONTENT, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    @Override
    public XmlString xgetContent() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString xmlString = null;
            // Returns null when there is no content child; otherwise returns the live value
            // object.
            xmlString = (XmlString) get_store().find_element_user(CONTENT, 0);
            return xmlString;
        }
    }

    @Override
    public void setContent(String content) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue simpleValue = null;
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(CONTENT, 0);
            // The content child is created on the first write, and later writes replace its text.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(CONTENT);
            }
            target.setStringValue(content);
        }
    }

    @Override
    public void xsetContent(XmlString content) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString xmlString = null;
            xmlString = (XmlString) get_store().find_element_user(CONTENT, 0);
            if (xmlString == null) {
                xmlString = (XmlString) get_store().add_element_user(CONTENT);
            }
            xmlString.set(content);
        }
    }

    @Override
    public boolean getEndless() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue simpleValue = null;
            SimpleValue target = (SimpleValue) get_store().find_element_user(ENDLESS, 0);
            // A missing endless element reads as false, so the flag only takes effect once an
            // element has been written.
            if (target == null) {
                return false;
            }
            return target.getBooleanValue();
        }
    }

    @Override
    public XmlBoolean xgetEndless() {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean xmlBoolean = null;
            xmlBoolean = (XmlBoolean) get_store().find_element_user(ENDLESS, 0);
            return xmlBoolean;
        }
    }

    @Override
    public void setEndless(boolean endless) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue simpleValue = null;
            SimpleValue target = (SimpleValue) get_store().find_element_user(ENDLESS, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(ENDLESS);
            }
            // Writes the boolean through the same find-or-add path as the other setters.
            target.setBooleanValue(endless);
        }
    }

    @Override
    public void xsetEndless(XmlBoolean endless) {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean xmlBoolean = null;
            xmlBoolean = (XmlBoolean) get_store().find_element_user(ENDLESS, 0);
            if (xmlBoolean == null) {
                xmlBoolean = (XmlBoolean) get_store().add_element_user(ENDLESS);
            }
            // Copies the argument's value into the endless child rather than attaching the
            // argument.
            xmlBoolean.set(endless);
        }
    }
}
