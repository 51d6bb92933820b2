/*
 * Binds a customResponse XML element to typed accessors, on top of the generic mock response
 * binding it extends. It covers two single property children, responseProperties and properties,
 * each read and written at index 0 of its qualified name. Every store access takes the
 * document-wide lock from monitor() and checks the object is still attached before touching the
 * XML.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.CustomResponseConfig;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML customResponse.
 *
 * This is a complex type.
 */
public class CustomResponseConfigImpl extends GenericMockResponseConfigImpl implements CustomResponseConfig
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
    public CustomResponseConfigImpl(SchemaType sType)
    {
        // Hands the schema type to the generic mock response binding, which ties this instance to
        // that type.
        super(sType);
    }
    
    /**
     * Qualified name for the optional responseProperties child; its accessors all work on index 0.
     */
    private static final javax.xml.namespace.QName RESPONSEPROPERTIES$0 = 
        new javax.xml.namespace.QName("http://eviware.com/soapui/config", "responseProperties");
    /**
     * Qualified name for the properties child, read and written at index 0.
     */
    private static final javax.xml.namespace.QName PROPERTIES$2 = 
        new javax.xml.namespace.QName("http://eviware.com/soapui/config", "properties");
    
    
    /**
     * Gets the "responseProperties" element
     */
    public com.eviware.soapui.config.PropertiesTypeConfig getResponseProperties()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.eviware.soapui.config.PropertiesTypeConfig target = null;
            target = (com.eviware.soapui.config.PropertiesTypeConfig)get_store().find_element_user(RESPONSEPROPERTIES$0, 0);
            // Returns null when responseProperties is absent; isSetResponseProperties tests for it
            // without fetching.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "responseProperties" element
     */
    public boolean isSetResponseProperties()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(RESPONSEPROPERTIES$0) != 0;
        }
    }
    
    /**
     * Sets the "responseProperties" element
     */
    public void setResponseProperties(com.eviware.soapui.config.PropertiesTypeConfig responseProperties)
    {
        generatedSetterHelperImpl(responseProperties, RESPONSEPROPERTIES$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "responseProperties" element
     */
    public com.eviware.soapui.config.PropertiesTypeConfig addNewResponseProperties()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.eviware.soapui.config.PropertiesTypeConfig target = null;
            // Appends without checking isSetResponseProperties; getResponseProperties reads index
            // 0 only.
            target = (com.eviware.soapui.config.PropertiesTypeConfig)get_store().add_element_user(RESPONSEPROPERTIES$0);
            return target;
        }
    }
    
    /**
     * Unsets the "responseProperties" element
     */
    public void unsetResponseProperties()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(RESPONSEPROPERTIES$0, 0);
        }
    }
    
    /**
     * Gets the "properties" element
     */
    public com.eviware.soapui.config.PropertiesTypeConfig getProperties()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.eviware.soapui.config.PropertiesTypeConfig target = null;
            target = (com.eviware.soapui.config.PropertiesTypeConfig)get_store().find_element_user(PROPERTIES$2, 0);
            // Returns null when no properties element exists, so callers must test the result for
            // null before using it.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "properties" element
     */
    public void setProperties(com.eviware.soapui.config.PropertiesTypeConfig properties)
    {
        generatedSetterHelperImpl(properties, PROPERTIES$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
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
            // Appends a new empty properties element without checking for an existing one;
            // getProperties still returns the element at index 0.
            target = (com.eviware.soapui.config.PropertiesTypeConfig)get_store().add_element_user(PROPERTIES$2);
            return target;
        }
    }
}
