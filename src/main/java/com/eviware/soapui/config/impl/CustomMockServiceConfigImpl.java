/*
 * Binds a customMockService XML element to typed accessors over an XmlBeans store, on top of the
 * generic mock service binding it extends. It manages a repeating customOperation child and an
 * optional single virtProperties child. Each accessor takes the document-wide lock from monitor(),
 * confirms the object is still attached, then reads or edits the store by qualified name; the
 * class keeps no instance fields, so nothing is cached. getCustomOperationList returns a live list
 * view whose methods route back through the indexed get, set, insert, remove and size accessors,
 * so list edits change the XML directly.
 */
package com.eviware.soapui.config.impl;

import java.util.AbstractList;
import java.util.List;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML customMockService complex type.
 * Java type: com.eviware.soapui.config.CustomMockServiceConfig
 */
public class CustomMockServiceConfigImpl extends GenericMockServiceConfigImpl implements com.eviware.soapui.config.CustomMockServiceConfig
{
    /**
     * Fixed serialization version id; keep it unchanged so previously serialized instances stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Constructor
     * @param sType
     */
    public CustomMockServiceConfigImpl(SchemaType sType)
    {
        // Hands the schema type to the generic mock service binding, which ties this instance to
        // that type.
        super(sType);
    }
    
    /**
     * Qualified name that keys every customOperation lookup; if the namespace does not match the
     * documents being read, counts come back zero and lookups find nothing.
     */
    private static final javax.xml.namespace.QName CUSTOMOPERATION$0 = 
        new javax.xml.namespace.QName("http://eviware.com/soapui/config", "customOperation");
    /**
     * Qualified name for the optional virtProperties child; each of its accessors works on index 0
     * of this name.
     */
    private static final javax.xml.namespace.QName VIRTPROPERTIES$2 = 
        new javax.xml.namespace.QName("http://eviware.com/soapui/config", "virtProperties");
    
    
    /**
     * Gets a List of "customOperation" elements
     */
    public List<com.eviware.soapui.config.CustomOperationConfig> getCustomOperationList()
    {
        // The lock is held only while the view is built; each later call on the view takes the
        // lock again through the accessor it invokes.
        synchronized (monitor())
        {
            // Fails if this object has been detached from its document, so a stale handle cannot
            // read or edit a store it no longer belongs to.
            check_orphaned();
            // Local class capturing this instance; it holds no state of its own, so its size and
            // contents always reflect the current XML.
            final class CustomOperationList extends AbstractList<com.eviware.soapui.config.CustomOperationConfig>
            {
                @Override
                public com.eviware.soapui.config.CustomOperationConfig get(int i)
                    { return CustomMockServiceConfigImpl.this.getCustomOperationArray(i); }
                
                @Override
                public com.eviware.soapui.config.CustomOperationConfig set(int i, com.eviware.soapui.config.CustomOperationConfig o)
                {
                    // Reads the old element before overwriting it so it can be returned, as
                    // List.set requires.
                    com.eviware.soapui.config.CustomOperationConfig old = CustomMockServiceConfigImpl.this.getCustomOperationArray(i);
                    CustomMockServiceConfigImpl.this.setCustomOperationArray(i, o);
                    return old;
                }
                
                /**
                 * Inserts an empty element at i, shifting later ones up, then fills it from o;
                 * with three operations, add(1, o) moves the former index 1 to index 2.
                 * AbstractList's add(o) calls this with i equal to size().
                 */
                @Override
                public void add(int i, com.eviware.soapui.config.CustomOperationConfig o)
                    { CustomMockServiceConfigImpl.this.insertNewCustomOperation(i).set(o); }
                
                @Override
                public com.eviware.soapui.config.CustomOperationConfig remove(int i)
                {
                    // Fetch first: once the element is removed, index i names the following
                    // element, or nothing.
                    com.eviware.soapui.config.CustomOperationConfig old = CustomMockServiceConfigImpl.this.getCustomOperationArray(i);
                    CustomMockServiceConfigImpl.this.removeCustomOperation(i);
                    return old;
                }
                
                /**
                 * Counts the elements in the store on each call rather than tracking a length.
                 */
                @Override
                public int size()
                    { return CustomMockServiceConfigImpl.this.sizeOfCustomOperationArray(); }
                
            }
            
            return new CustomOperationList();
        }
    }
    
    /**
     * Gets array of all "customOperation" elements
     * @deprecated
     */
    @Deprecated
    public com.eviware.soapui.config.CustomOperationConfig[] getCustomOperationArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List<org.apache.xmlbeans.SimpleValue> targetList = new java.util.ArrayList<org.apache.xmlbeans.SimpleValue>();
            // Collects every customOperation into a snapshot array; additions or removals made to
            // the XML afterwards do not appear in it.
            get_store().find_all_element_users(CUSTOMOPERATION$0, targetList);
            com.eviware.soapui.config.CustomOperationConfig[] result = new com.eviware.soapui.config.CustomOperationConfig[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "customOperation" element
     */
    public com.eviware.soapui.config.CustomOperationConfig getCustomOperationArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.eviware.soapui.config.CustomOperationConfig target = null;
            target = (com.eviware.soapui.config.CustomOperationConfig)get_store().find_element_user(CUSTOMOPERATION$0, i);
            // A null from the store means no element exists at i, which is reported as
            // IndexOutOfBoundsException; for example i = 2 when only two operations exist.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "customOperation" element
     */
    public int sizeOfCustomOperationArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(CUSTOMOPERATION$0);
        }
    }
    
    /**
     * Sets array of all "customOperation" element
     */
    public void setCustomOperationArray(com.eviware.soapui.config.CustomOperationConfig[] customOperationArray)
    {
        check_orphaned();
        // Replaces the whole customOperation sequence with the given array through the base class
        // helper.
        arraySetterHelper(customOperationArray, CUSTOMOPERATION$0);
    }
    
    /**
     * Sets ith "customOperation" element
     */
    public void setCustomOperationArray(int i, com.eviware.soapui.config.CustomOperationConfig customOperation)
    {
        // Replaces the element at i using the array-item mode of the base class helper.
        generatedSetterHelperImpl(customOperation, CUSTOMOPERATION$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "customOperation" element
     */
    public com.eviware.soapui.config.CustomOperationConfig insertNewCustomOperation(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.eviware.soapui.config.CustomOperationConfig target = null;
            // Creates an empty element at position i, shifting later ones up; the returned object
            // is the live element to fill in.
            target = (com.eviware.soapui.config.CustomOperationConfig)get_store().insert_element_user(CUSTOMOPERATION$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "customOperation" element
     */
    public com.eviware.soapui.config.CustomOperationConfig addNewCustomOperation()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.eviware.soapui.config.CustomOperationConfig target = null;
            // Appends after the last existing customOperation and returns it empty.
            target = (com.eviware.soapui.config.CustomOperationConfig)get_store().add_element_user(CUSTOMOPERATION$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "customOperation" element
     */
    public void removeCustomOperation(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Deletes the element at i; the elements after it move down by one index.
            get_store().remove_element(CUSTOMOPERATION$0, i);
        }
    }
    
    /**
     * Gets the "virtProperties" element
     */
    public com.eviware.soapui.config.PropertiesTypeConfig getVirtProperties()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.eviware.soapui.config.PropertiesTypeConfig target = null;
            target = (com.eviware.soapui.config.PropertiesTypeConfig)get_store().find_element_user(VIRTPROPERTIES$2, 0);
            // Returns null when no virtProperties element exists; callers can test with
            // isSetVirtProperties first.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "virtProperties" element
     */
    public boolean isSetVirtProperties()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(VIRTPROPERTIES$2) != 0;
        }
    }
    
    /**
     * Sets the "virtProperties" element
     */
    public void setVirtProperties(com.eviware.soapui.config.PropertiesTypeConfig virtProperties)
    {
        // Uses the singleton mode of the base class helper at index 0, so it writes the single
        // virtProperties slot.
        generatedSetterHelperImpl(virtProperties, VIRTPROPERTIES$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "virtProperties" element
     */
    public com.eviware.soapui.config.PropertiesTypeConfig addNewVirtProperties()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.eviware.soapui.config.PropertiesTypeConfig target = null;
            // Appends without checking isSetVirtProperties; getVirtProperties reads only index 0,
            // so call this only when none exists yet.
            target = (com.eviware.soapui.config.PropertiesTypeConfig)get_store().add_element_user(VIRTPROPERTIES$2);
            return target;
        }
    }
    
    /**
     * Unsets the "virtProperties" element
     */
    public void unsetVirtProperties()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first virtProperties element, at index 0.
            get_store().remove_element(VIRTPROPERTIES$2, 0);
        }
    }
}
