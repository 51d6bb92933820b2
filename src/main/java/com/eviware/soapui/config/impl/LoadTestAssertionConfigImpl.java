/*
 * Maps a config element with an optional free-form configuration child, held as an untyped
 * XmlObject, and a type string attribute onto Java accessors over the inherited XmlBeans store.
 * Most accessors lock the store's monitor and check that the object is still attached before
 * touching it. The type attribute reads as null when absent and is created on its first write.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.LoadTestAssertionConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML element(@http://eviware.com/soapui/config).
 * <p>
 * This is a complex type.
 */
public class LoadTestAssertionConfigImpl extends ModelItemConfigImpl implements LoadTestAssertionConfig
{

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public LoadTestAssertionConfigImpl( SchemaType sType )
	{
		super( sType );
	}

	private static final QName CONFIGURATION$0 = new QName( "http://eviware.com/soapui/config", "configuration" );
	/**
	 * type has an empty namespace URI, so it is an unqualified attribute, while configuration is
	 * an element in the config namespace.
	 */
	private static final QName TYPE$2 = new QName( "", "type" );

	/**
	 * Gets the "configuration" element
	 */
	public org.apache.xmlbeans.XmlObject getConfiguration()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.XmlObject target = null;
			// Returns the first configuration child as an untyped XmlObject, or null when there is
			// none.
			target = ( org.apache.xmlbeans.XmlObject )get_store().find_element_user( CONFIGURATION$0, 0 );
			if( target == null )
			{
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "configuration" element
	 */
	public void setConfiguration( org.apache.xmlbeans.XmlObject configuration )
	{
		// The SINGLETON kind targets the single configuration child at index 0.
		generatedSetterHelperImpl( configuration, CONFIGURATION$0, 0,
				org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON );
	}

	/**
	 * Appends and returns a new empty "configuration" element
	 */
	public org.apache.xmlbeans.XmlObject addNewConfiguration()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.XmlObject target = null;
			// add_element_user appends without looking for an existing configuration child, unlike
			// setConfiguration, which works on index 0.
			target = ( org.apache.xmlbeans.XmlObject )get_store().add_element_user( CONFIGURATION$0 );
			return target;
		}
	}

	/**
	 * Gets the "type" attribute
	 */
	public java.lang.String getType()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// An absent type attribute reads as null, not an empty string.
			target = ( org.apache.xmlbeans.SimpleValue )get_store().find_attribute_user( TYPE$2 );
			if( target == null )
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "type" attribute
	 */
	public org.apache.xmlbeans.XmlString xgetType()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = ( org.apache.xmlbeans.XmlString )get_store().find_attribute_user( TYPE$2 );
			return target;
		}
	}

	/**
	 * Sets the "type" attribute
	 */
	public void setType( java.lang.String type )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// Find-or-create keeps a single type attribute: the first write adds it and later
			// writes overwrite it.
			target = ( org.apache.xmlbeans.SimpleValue )get_store().find_attribute_user( TYPE$2 );
			if( target == null )
			{
				target = ( org.apache.xmlbeans.SimpleValue )get_store().add_attribute_user( TYPE$2 );
			}
			target.setStringValue( type );
		}
	}

	/**
	 * Sets (as xml) the "type" attribute
	 */
	public void xsetType( org.apache.xmlbeans.XmlString type )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = ( org.apache.xmlbeans.XmlString )get_store().find_attribute_user( TYPE$2 );
			if( target == null )
			{
				target = ( org.apache.xmlbeans.XmlString )get_store().add_attribute_user( TYPE$2 );
			}
			target.set( type );
		}
	}
}
