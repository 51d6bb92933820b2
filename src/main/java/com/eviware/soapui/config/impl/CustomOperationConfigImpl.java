/*
 * Binds a customOperation XML element to typed accessors, on top of the base mock operation
 * binding it extends. It exposes two optional single children, properties and operationProperties,
 * and a repeating customResponse child. Every store access takes the document-wide lock from
 * monitor(), checks that the object is still attached, and then reads or edits the XML by
 * qualified name, so the class keeps no copies of the data. getCustomResponseList is a live view:
 * its get, set, add, remove and size route back through the indexed customResponse accessors, so
 * edits made through the list land in the XML immediately.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.CustomOperationConfig;

import java.util.AbstractList;
import java.util.List;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML customOperation.
 *
 * This is a complex type.
 */
public class CustomOperationConfigImpl extends BaseMockOperationConfigImpl implements CustomOperationConfig
{
    /**
     * Fixed serialization version id; leave it unchanged so previously serialized instances stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Constructor
     * @param sType
     */
    public CustomOperationConfigImpl(SchemaType sType)
    {
        // Hands the schema type to the base mock operation binding, which ties this instance to
        // that type.
        super(sType);
    }
    
    /**
     * Qualified name for the optional properties child; its accessors read, write and remove index
     * 0 only.
     */
    private static final javax.xml.namespace.QName PROPERTIES$0 = 
        new javax.xml.namespace.QName("http://eviware.com/soapui/config", "properties");
    /**
     * Qualified name for the optional operationProperties child, handled exactly like properties
     * but under its own element name.
     */
    private static final javax.xml.namespace.QName OPERATIONPROPERTIES$2 = 
        new javax.xml.namespace.QName("http://eviware.com/soapui/config", "operationProperties");
    /**
     * Qualified name keying every customResponse lookup; a namespace that does not match the
     * document leaves counts at zero and lookups empty.
     */
    private static final javax.xml.namespace.QName CUSTOMRESPONSE$4 = 
        new javax.xml.namespace.QName("http://eviware.com/soapui/config", "customResponse");
    
    
    /**
     * Gets the "properties" element
     */
    public com.eviware.soapui.config.PropertiesTypeConfig getProperties()
    {
        synchronized (monitor())
        {
            // Fails if this object has been detached from its document, so a stale handle cannot
            // reach a store it no longer belongs to.
            check_orphaned();
            com.eviware.soapui.config.PropertiesTypeConfig target = null;
            target = (com.eviware.soapui.config.PropertiesTypeConfig)get_store().find_element_user(PROPERTIES$0, 0);
            // Returns null when no properties element exists; isSetProperties gives the same
            // answer without fetching the element.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "properties" element
     */
    public boolean isSetProperties()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True for any count above zero, including when more than one properties element has
            // been appended.
            return get_store().count_elements(PROPERTIES$0) != 0;
        }
    }
    
    /**
     * Sets the "properties" element
     */
    public void setProperties(com.eviware.soapui.config.PropertiesTypeConfig properties)
    {
        // Singleton mode of the base class helper at index 0, so it writes the one properties
        // slot.
        generatedSetterHelperImpl(properties, PROPERTIES$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "properties" element
     */
    public com.eviware.soapui.config.PropertiesTypeConfig addNewProperties()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.eviware.soapui.config.PropertiesTypeConfig target = null;
            // Appends without checking isSetProperties first; getProperties reads only index 0, so
            // a second element added here would not be returned by it.
            target = (com.eviware.soapui.config.PropertiesTypeConfig)get_store().add_element_user(PROPERTIES$0);
            return target;
        }
    }
    
    /**
     * Unsets the "properties" element
     */
    public void unsetProperties()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first properties element, at index 0.
            get_store().remove_element(PROPERTIES$0, 0);
        }
    }
    
    /**
     * Gets the "operationProperties" element
     */
    public com.eviware.soapui.config.PropertiesTypeConfig getOperationProperties()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.eviware.soapui.config.PropertiesTypeConfig target = null;
            target = (com.eviware.soapui.config.PropertiesTypeConfig)get_store().find_element_user(OPERATIONPROPERTIES$2, 0);
            // Returns null when operationProperties is absent, so callers must handle null or test
            // isSetOperationProperties first.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "operationProperties" element
     */
    public boolean isSetOperationProperties()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(OPERATIONPROPERTIES$2) != 0;
        }
    }
    
    /**
     * Sets the "operationProperties" element
     */
    public void setOperationProperties(com.eviware.soapui.config.PropertiesTypeConfig operationProperties)
    {
        // Writes index 0 of operationProperties through the singleton mode of the base class
        // helper.
        generatedSetterHelperImpl(operationProperties, OPERATIONPROPERTIES$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "operationProperties" element
     */
    public com.eviware.soapui.config.PropertiesTypeConfig addNewOperationProperties()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.eviware.soapui.config.PropertiesTypeConfig target = null;
            // Appends a new empty operationProperties without checking whether one already exists;
            // getOperationProperties reads index 0 only.
            target = (com.eviware.soapui.config.PropertiesTypeConfig)get_store().add_element_user(OPERATIONPROPERTIES$2);
            return target;
        }
    }
    
    /**
     * Unsets the "operationProperties" element
     */
    public void unsetOperationProperties()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first operationProperties element, at index 0.
            get_store().remove_element(OPERATIONPROPERTIES$2, 0);
        }
    }
    
    /**
     * Gets a List of "customResponse" elements
     */
    public List<com.eviware.soapui.config.CustomResponseConfig> getCustomResponseList()
    {
        // The lock covers only building the view; every later list call locks again inside the
        // accessor it delegates to.
        synchronized (monitor())
        {
            check_orphaned();
            // Local class with no fields of its own; it captures this instance, so its size and
            // contents always follow the current XML.
            final class CustomResponseList extends AbstractList<com.eviware.soapui.config.CustomResponseConfig>
            {
                @Override
                public com.eviware.soapui.config.CustomResponseConfig get(int i)
                    { return CustomOperationConfigImpl.this.getCustomResponseArray(i); }
                
                @Override
                public com.eviware.soapui.config.CustomResponseConfig set(int i, com.eviware.soapui.config.CustomResponseConfig o)
                {
                    // Reads the old element before overwriting so it can be returned, as List.set
                    // requires.
                    com.eviware.soapui.config.CustomResponseConfig old = CustomOperationConfigImpl.this.getCustomResponseArray(i);
                    CustomOperationConfigImpl.this.setCustomResponseArray(i, o);
                    return old;
                }
                
                /**
                 * Inserts an empty element at i, shifting later ones up, then fills it from o;
                 * with two responses, add(2, o) appends, and AbstractList's add(o) calls this with
                 * i equal to size().
                 */
                @Override
                public void add(int i, com.eviware.soapui.config.CustomResponseConfig o)
                    { CustomOperationConfigImpl.this.insertNewCustomResponse(i).set(o); }
                
                @Override
                public com.eviware.soapui.config.CustomResponseConfig remove(int i)
                {
                    // Fetch before removing: after removal index i refers to the next response, or
                    // to nothing.
                    com.eviware.soapui.config.CustomResponseConfig old = CustomOperationConfigImpl.this.getCustomResponseArray(i);
                    CustomOperationConfigImpl.this.removeCustomResponse(i);
                    return old;
                }
                
                /**
                 * Counts the elements in the store on each call, so it changes as soon as the XML
                 * changes.
                 */
                @Override
                public int size()
                    { return CustomOperationConfigImpl.this.sizeOfCustomResponseArray(); }
                
            }
            
            return new CustomResponseList();
        }
    }
    
    /**
     * Gets array of all "customResponse" elements
     * @deprecated
     */
    @Deprecated
    public com.eviware.soapui.config.CustomResponseConfig[] getCustomResponseArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List<org.apache.xmlbeans.SimpleValue> targetList = new java.util.ArrayList<org.apache.xmlbeans.SimpleValue>();
            // Gathers all customResponse elements into a snapshot array; later changes to the XML
            // do not alter it.
            get_store().find_all_element_users(CUSTOMRESPONSE$4, targetList);
            com.eviware.soapui.config.CustomResponseConfig[] result = new com.eviware.soapui.config.CustomResponseConfig[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "customResponse" element
     */
    public com.eviware.soapui.config.CustomResponseConfig getCustomResponseArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.eviware.soapui.config.CustomResponseConfig target = null;
            target = (com.eviware.soapui.config.CustomResponseConfig)get_store().find_element_user(CUSTOMRESPONSE$4, i);
            // A null from the store means there is no response at i, reported as
            // IndexOutOfBoundsException; for example i = 3 with three responses.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "customResponse" element
     */
    public int sizeOfCustomResponseArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(CUSTOMRESPONSE$4);
        }
    }
    
    /**
     * Sets array of all "customResponse" element
     */
    public void setCustomResponseArray(com.eviware.soapui.config.CustomResponseConfig[] customResponseArray)
    {
        check_orphaned();
        // Replaces the whole customResponse sequence with the given array through the base class
        // helper.
        arraySetterHelper(customResponseArray, CUSTOMRESPONSE$4);
    }
    
    /**
     * Sets ith "customResponse" element
     */
    public void setCustomResponseArray(int i, com.eviware.soapui.config.CustomResponseConfig customResponse)
    {
        // Replaces the element at i using the array-item mode of the base class helper.
        generatedSetterHelperImpl(customResponse, CUSTOMRESPONSE$4, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "customResponse" element
     */
    public com.eviware.soapui.config.CustomResponseConfig insertNewCustomResponse(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.eviware.soapui.config.CustomResponseConfig target = null;
            // Creates an empty response at position i, shifting later ones up; the returned object
            // is the live element to fill in.
            target = (com.eviware.soapui.config.CustomResponseConfig)get_store().insert_element_user(CUSTOMRESPONSE$4, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "customResponse" element
     */
    public com.eviware.soapui.config.CustomResponseConfig addNewCustomResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.eviware.soapui.config.CustomResponseConfig target = null;
            // Appends after the last existing customResponse and returns it empty.
            target = (com.eviware.soapui.config.CustomResponseConfig)get_store().add_element_user(CUSTOMRESPONSE$4);
            return target;
        }
    }
    
    /**
     * Removes the ith "customResponse" element
     */
    public void removeCustomResponse(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Deletes the element at i; later responses move down by one index.
            get_store().remove_element(CUSTOMRESPONSE$4, i);
        }
    }
}
