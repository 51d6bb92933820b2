/*
 * Maps the XML configuration of a REST mock response test step onto typed Java getters and
 * setters, each of which reads or writes one child element or attribute in the underlying XmlBeans
 * store rather than in Java fields. Every store access first takes the object's monitor and checks
 * that the object is still attached, so calls on one document from different threads run one at a
 * time. Single-valued elements use a find-first-then-add pattern: setters create the element on
 * first use and overwrite it afterwards, while getters return null or zero when it is missing. The
 * repeated assertion elements can be reached by index, as a snapshot array, or through a live list
 * view whose operations call back into the indexed methods. The startStep value is kept in an
 * unqualified attribute instead of a child element.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.RESTMockResponseStepConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class RESTMockResponseStepConfigImpl extends XmlComplexContentImpl implements RESTMockResponseStepConfig
{
		   private static final long serialVersionUID = 1L;
	    /**
	     * Qualified names of the child elements in the config namespace; the store finds elements
	     * by these exact names, so a wrong name here makes getters return null and setters write a
	     * differently named element.
	     */
	    private static final QName INTERFACE_QNAME = new QName("http://eviware.com/soapui/config", "interface");
	    private static final QName PATH_QNAME = new QName("http://eviware.com/soapui/config", "path");
    private static final QName METHOD_QNAME = new QName("http://eviware.com/soapui/config", "method");
    private static final QName PORT_QNAME = new QName("http://eviware.com/soapui/config", "port");
    private static final QName TIMEOUT_QNAME = new QName("http://eviware.com/soapui/config", "timeout");
    private static final QName RESPONSE_QNAME = new QName("http://eviware.com/soapui/config", "response");
    private static final QName HOST_QNAME = new QName("http://eviware.com/soapui/config", "host");
    private static final QName ASSERTION_QNAME = new QName("http://eviware.com/soapui/config", "assertion");
    /**
     * The empty namespace URI makes startStep an unqualified name; unlike the constants above it
     * is only passed to the attribute calls of the store, never the element calls.
     */
    private static final QName STARTSTEP_QNAME = new QName("", "startStep");

    /**
     * The schema type passed in is handed to the base class, which keeps it as the type of this
     * XML object.
     */
    public RESTMockResponseStepConfigImpl(SchemaType sType) {
        super(sType);
    }

    public String getInterface() {
        synchronized (monitor()) {
            // Stops early if this object has been detached from its document, before the store is
            // touched.
            check_orphaned();
            SimpleValue target = null;
            // Index 0 selects the first interface element, so if the XML holds more than one,
            // every single-valued accessor here ignores the extra ones.
            target = (SimpleValue) get_store().find_element_user(INTERFACE_QNAME, 0);
            // A missing element gives null, which lets callers tell an absent interface apart from
            // an empty string.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the typed XmlString node itself instead of its text, or null when the element is
     * absent.
     */
    public XmlString xgetInterface() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(INTERFACE_QNAME, 0);
            return target;
        }
    }

    public void setInterface(String interfaceParam) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Find-then-add means this setter never adds a second element: setInterface("A")
            // creates the element, and a later setInterface("B") overwrites it, leaving one
            // element that holds B.
            target = (SimpleValue) get_store().find_element_user(INTERFACE_QNAME, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(INTERFACE_QNAME);
            }
            target.setStringValue(interfaceParam);
        }
    }

    public void xsetInterface(XmlString interfaceParam) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(INTERFACE_QNAME, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(INTERFACE_QNAME);
            }
            // Sets the element's value from the given typed node, on the element that was found or
            // just added.
            target.set(interfaceParam);
        }
    }

    public String getPath() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(PATH_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetPath() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(PATH_QNAME, 0);
            return target;
        }
    }

    /**
     * Same find-or-create pattern as setInterface, so repeated calls overwrite the single path
     * element.
     */
    public void setPath(String path) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(PATH_QNAME, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(PATH_QNAME);
            }
            target.setStringValue(path);
        }
    }

    public void xsetPath(XmlString path) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(PATH_QNAME, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(PATH_QNAME);
            }
            target.set(path);
        }
    }

    public String getMethod() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(METHOD_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetMethod() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(METHOD_QNAME, 0);
            return target;
        }
    }

    /**
     * Same find-or-create pattern; the method text is stored as given, with no check against a set
     * of allowed values.
     */
    public void setMethod(String method) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(METHOD_QNAME, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(METHOD_QNAME);
            }
            target.setStringValue(method);
        }
    }

    public void xsetMethod(XmlString method) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(METHOD_QNAME, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(METHOD_QNAME);
            }
            target.set(method);
        }
    }

    public int getPort() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(PORT_QNAME, 0);
            // A missing port reads as 0, which looks the same as an explicit 0: a fresh config
            // returns 0, and after setPort(8080) the element exists and this returns 8080.
            if (target == null) {
                return 0;
            }
            // The element text is read as an int, so the stored text must parse as a schema int.
            return target.getIntValue();
        }
    }

    public XmlInt xgetPort() {
        synchronized (monitor()) {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt) get_store().find_element_user(PORT_QNAME, 0);
            return target;
        }
    }

    public void setPort(int port) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(PORT_QNAME, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(PORT_QNAME);
            }
            target.setIntValue(port);
        }
    }

    public void xsetPort(XmlInt port) {
        synchronized (monitor()) {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt) get_store().find_element_user(PORT_QNAME, 0);
            if (target == null) {
                target = (XmlInt) get_store().add_element_user(PORT_QNAME);
            }
            target.set(port);
        }
    }

    public long getTimeout() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(TIMEOUT_QNAME, 0);
            // As with the port, a missing timeout reads as 0L and cannot be told apart from a
            // timeout explicitly set to zero.
            if (target == null) {
                return 0L;
            }
            // Read as a long, so values above Integer.MAX_VALUE, such as 3000000000, come back
            // unchanged.
            return target.getLongValue();
        }
    }

    public XmlLong xgetTimeout() {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong) get_store().find_element_user(TIMEOUT_QNAME, 0);
            return target;
        }
    }

    public void setTimeout(long timeout) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(TIMEOUT_QNAME, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(TIMEOUT_QNAME);
            }
            target.setLongValue(timeout);
        }
    }

    public void xsetTimeout(XmlLong timeout) {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong) get_store().find_element_user(TIMEOUT_QNAME, 0);
            if (target == null) {
                target = (XmlLong) get_store().add_element_user(TIMEOUT_QNAME);
            }
            target.set(timeout);
        }
    }

    public com.eviware.soapui.config.RESTMockResponseConfig getResponse() {
        synchronized (monitor()) {
            check_orphaned();
            com.eviware.soapui.config.RESTMockResponseConfig target = null;
            // The response is a complex child, so the found node is returned as a whole object;
            // null means no response element exists yet.
            target = (com.eviware.soapui.config.RESTMockResponseConfig) get_store().find_element_user(RESPONSE_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    public void setResponse(com.eviware.soapui.config.RESTMockResponseConfig response) {
        // Delegates to the base-class helper; the singleton kind targets the one response slot at
        // index 0 rather than a position in a repeated sequence.
        generatedSetterHelperImpl(response, RESPONSE_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    public com.eviware.soapui.config.RESTMockResponseConfig addNewResponse() {
        synchronized (monitor()) {
            check_orphaned();
            com.eviware.soapui.config.RESTMockResponseConfig target = null;
            // Always appends a new empty response element, even if one exists; getResponse keeps
            // reading index 0, so after a second call it still returns the earlier element.
            target = (com.eviware.soapui.config.RESTMockResponseConfig) get_store().add_element_user(RESPONSE_QNAME);
            return target;
        }
    }

    public String getHost() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(HOST_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetHost() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(HOST_QNAME, 0);
            return target;
        }
    }

    public boolean isSetHost() {
        synchronized (monitor()) {
            check_orphaned();
            // True when at least one host element exists, so an empty host string still counts as
            // set.
            return get_store().count_elements(HOST_QNAME) != 0;
        }
    }

    public void setHost(String host) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(HOST_QNAME, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(HOST_QNAME);
            }
            target.setStringValue(host);
        }
    }

    public void xsetHost(XmlString host) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(HOST_QNAME, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(HOST_QNAME);
            }
            target.set(host);
        }
    }

    public void unsetHost() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first host element; afterwards isSetHost is false unless the XML
            // held duplicates.
            get_store().remove_element(HOST_QNAME, 0);
        }
    }

    public java.util.List<com.eviware.soapui.config.TestAssertionConfig> getAssertionList() {
        // Local list class that keeps no elements of its own: every call reads the current store,
        // so it sees changes made through the other assertion methods and its changes show up in
        // them.
        final class AssertionList extends java.util.AbstractList<com.eviware.soapui.config.TestAssertionConfig> {

		public com.eviware.soapui.config.TestAssertionConfig get(int i) {
                return RESTMockResponseStepConfigImpl.this.getAssertionArray(i);
            }

            public com.eviware.soapui.config.TestAssertionConfig set(int i, com.eviware.soapui.config.TestAssertionConfig o) {
                // The old entry is fetched before replacing it so it can be returned; an index out
                // of range throws IndexOutOfBoundsException here, before anything is written.
                com.eviware.soapui.config.TestAssertionConfig old = RESTMockResponseStepConfigImpl.this.getAssertionArray(i);
                RESTMockResponseStepConfigImpl.this.setAssertionArray(i, o);
                return old;
            }

            public void add(int i, com.eviware.soapui.config.TestAssertionConfig o) {
                // Creates a new element at position i and then sets its content from o; with two
                // assertions, add(1, a) puts the new one at index 1, shifts the old index 1 to 2,
                // and size becomes 3.
                RESTMockResponseStepConfigImpl.this.insertNewAssertion(i).set(o);
            }

            public com.eviware.soapui.config.TestAssertionConfig remove(int i) {
                // Fetched before removal because after the removal index i refers to the next
                // element.
                com.eviware.soapui.config.TestAssertionConfig old = RESTMockResponseStepConfigImpl.this.getAssertionArray(i);
                RESTMockResponseStepConfigImpl.this.removeAssertion(i);
                return old;
            }

            public int size() {
                // AbstractList relies on this count for iteration and for its own index checks.
                return RESTMockResponseStepConfigImpl.this.sizeOfAssertionArray();
            }

        }

        synchronized (monitor()) {
            check_orphaned();
            // Only the construction of the view happens under the monitor; each later list
            // operation locks again through the indexed method it calls.
            return new AssertionList();
        }
    }

    @Deprecated
    public com.eviware.soapui.config.TestAssertionConfig[] getAssertionArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Collects every assertion element at this moment; the returned array is new and keeps
            // its length even if assertions are later added or removed.
            get_store().find_all_element_users(ASSERTION_QNAME, targetList);
            com.eviware.soapui.config.TestAssertionConfig[] result = new com.eviware.soapui.config.TestAssertionConfig[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    public com.eviware.soapui.config.TestAssertionConfig getAssertionArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.eviware.soapui.config.TestAssertionConfig target = null;
            // An index past the last assertion finds nothing, and unlike getResponse this method
            // throws instead of returning null.
            target = (com.eviware.soapui.config.TestAssertionConfig) get_store().find_element_user(ASSERTION_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfAssertionArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts the assertion elements currently in the store; valid indexes run from 0 to
            // this value minus one.
            return get_store().count_elements(ASSERTION_QNAME);
        }
    }

    public void setAssertionArray(com.eviware.soapui.config.TestAssertionConfig[] assertionArray) {
        check_orphaned();
        // Replaces the whole assertion sequence with the given array through the base-class
        // helper, after the orphan check.
        arraySetterHelper(assertionArray, ASSERTION_QNAME);
    }

    public void setAssertionArray(int i, com.eviware.soapui.config.TestAssertionConfig assertion) {
        // The array-item kind tells the helper to replace the element at index i rather than a
        // single-slot child.
        generatedSetterHelperImpl(assertion, ASSERTION_QNAME, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }

    public com.eviware.soapui.config.TestAssertionConfig insertNewAssertion(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.eviware.soapui.config.TestAssertionConfig target = null;
            // Inserts a new empty assertion at position i, so elements from i onward move up by
            // one index.
            target = (com.eviware.soapui.config.TestAssertionConfig) get_store().insert_element_user(ASSERTION_QNAME, i);
            return target;
        }
    }

    public com.eviware.soapui.config.TestAssertionConfig addNewAssertion() {
        synchronized (monitor()) {
            check_orphaned();
            com.eviware.soapui.config.TestAssertionConfig target = null;
            // Appends a new empty assertion after the existing ones, so its index equals the
            // previous size.
            target = (com.eviware.soapui.config.TestAssertionConfig) get_store().add_element_user(ASSERTION_QNAME);
            return target;
        }
    }

    public void removeAssertion(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the i-th assertion; later elements move down by one, so a loop that removes
            // while counting upward skips every second element.
            get_store().remove_element(ASSERTION_QNAME, i);
        }
    }

    public String getStartStep() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Looks up the startStep attribute instead of a child element; null means the
            // attribute is not present.
            target = (SimpleValue) get_store().find_attribute_user(STARTSTEP_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetStartStep() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(STARTSTEP_QNAME);
            return target;
        }
    }

    public boolean isSetStartStep() {
        synchronized (monitor()) {
            check_orphaned();
            // Checks only whether the attribute exists, so an empty startStep value still counts
            // as set.
            return get_store().find_attribute_user(STARTSTEP_QNAME) != null;
        }
    }

    public void setStartStep(String startStep) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(STARTSTEP_QNAME);
            if (target == null) {
                // The attribute is created on the first set and overwritten by later sets, so
                // there is never more than one.
                target = (SimpleValue) get_store().add_attribute_user(STARTSTEP_QNAME);
            }
            target.setStringValue(startStep);
        }
    }

    public void xsetStartStep(XmlString startStep) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(STARTSTEP_QNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(STARTSTEP_QNAME);
            }
            target.set(startStep);
        }
    }

    public void unsetStartStep() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute entirely; afterwards getStartStep returns null and
            // isSetStartStep returns false.
            get_store().remove_attribute(STARTSTEP_QNAME);
        }
    }
}
