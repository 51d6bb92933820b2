/*
 * Exposes the repeated jmsConnection children of a container element as an indexed sequence of
 * JmsConnectionConfig objects. Index-based methods read, replace, insert, append, count and remove
 * children in the XMLBeans store, each checking that this object is still attached.
 * getJmsConnectionList wraps those same methods in a java.util.List view. The deprecated array
 * getter instead copies the children present at the time into a fresh array.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.JmsConnectionConfig;
import com.eviware.soapui.config.JmsConnectionContainerConfig;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A complex type in the http://eviware.com/soapui/config namespace.
 */
public class JmsConnectionContainerConfigImpl extends XmlComplexContentImpl implements JmsConnectionContainerConfig {
    private static final long serialVersionUID = 1L;

    public JmsConnectionContainerConfigImpl(SchemaType sType) {
        super(sType);
    }

    private static final QName JMSCONNECTION$0 = new QName("http://eviware.com/soapui/config", "jmsConnection");

    public List<JmsConnectionConfig> getJmsConnectionList() {
        synchronized (monitor()) {
            check_orphaned();
            // The list keeps no elements of its own, and every call goes back to the store.
            // Inserts or removes made through the list or through this object's methods are
            // therefore seen by both.
            final class JmsConnectionList extends AbstractList<JmsConnectionConfig> {
                public JmsConnectionConfig get(int i) {
                    return getJmsConnectionArray(i);
                }

                public JmsConnectionConfig set(int i, JmsConnectionConfig o) {
                    JmsConnectionConfig old = getJmsConnectionArray(i);
                    setJmsConnectionArray(i, o);
                    return old;
                }

                public void add(int i, JmsConnectionConfig o) {
                    // Creates an empty child at position i, then copies o's content into it via
                    // set. For a list of two, add(1, o) moves the old second item to index 2.
                    insertNewJmsConnection(i).set(o);
                }

                public JmsConnectionConfig remove(int i) {
                    JmsConnectionConfig old = getJmsConnectionArray(i);
                    removeJmsConnection(i);
                    return old;
                }

                public int size() {
                    return sizeOfJmsConnectionArray();
                }
            }

            return new JmsConnectionList();
        }
    }

    @Deprecated
    public JmsConnectionConfig[] getJmsConnectionArray() {
        synchronized (monitor()) {
            check_orphaned();
            // The array is filled once from the children present now; later changes to the
            // document do not resize or update it.
            List targetList = new ArrayList();
            get_store().find_all_element_users(JMSCONNECTION$0, targetList);
            JmsConnectionConfig[] result = new JmsConnectionConfig[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    public JmsConnectionConfig getJmsConnectionArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = get_store().find_element_user(JMSCONNECTION$0, i);
            // An index at or beyond the count, for example 3 when three connections exist, finds
            // nothing and throws IndexOutOfBoundsException instead of returning null.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return (JmsConnectionConfig) target;
        }
    }

    public int sizeOfJmsConnectionArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(JMSCONNECTION$0);
        }
    }

    public void setJmsConnectionArray(JmsConnectionConfig[] jmsConnectionArray) {
        // Replaces the whole sequence with the given array through the base-class helper; the
        // orphan check runs, but no monitor is taken in this method.
        check_orphaned();
        arraySetterHelper(jmsConnectionArray, JMSCONNECTION$0);
    }

    public void setJmsConnectionArray(int i, JmsConnectionConfig jmsConnection) {
        generatedSetterHelperImpl(jmsConnection, JMSCONNECTION$0, i, KIND_SETTERHELPER_ARRAYITEM);
    }

    public JmsConnectionConfig insertNewJmsConnection(int i) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            // Creates a new empty jmsConnection child at index i and returns it for the caller to
            // fill in.
            target = get_store().insert_element_user(JMSCONNECTION$0, i);
            return (JmsConnectionConfig) target;
        }
    }

    public JmsConnectionConfig addNewJmsConnection() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            // Appends after the last jmsConnection child regardless of how many already exist.
            target = get_store().add_element_user(JMSCONNECTION$0);
            return (JmsConnectionConfig) target;
        }
    }

    public void removeJmsConnection(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Removing index i shifts every later child down by one, so index i+1 becomes i.
            get_store().remove_element(JMSCONNECTION$0, i);
        }
    }
}
