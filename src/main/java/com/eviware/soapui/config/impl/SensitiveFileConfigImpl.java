/*
 * Reads and writes two optional string attributes, description and fileName, on one XML element
 * held in an XMLBeans store. Every accessor takes the object's monitor and calls check_orphaned
 * before touching the store, so reads and writes on one document do not interleave. Plain getters
 * return Java strings and x-prefixed ones return the XmlString node itself. isSet and unset test
 * for and drop the attribute as a whole, not just its value.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.SensitiveFileConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * This is a complex type.
 */
public class SensitiveFileConfigImpl extends XmlComplexContentImpl implements SensitiveFileConfig
{
	private static final long serialVersionUID = 1L;

	/**
	 * Keys into the store. Lookups go by attribute, not by child element.
	 */
	private static final QName DESCRIPTION_QNAME = new QName( "", "description" );

	private static final QName FILENAME_QNAME = new QName( "", "fileName" );

	public SensitiveFileConfigImpl( SchemaType sType )
	{
		super( sType );
	}

	public String getDescription()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_attribute_user( DESCRIPTION_QNAME );
			// A missing attribute yields null rather than an empty string, so callers can tell an
			// absent description from one set to empty.
			if( target == null )
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	public XmlString xgetDescription()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			// Returns the store's own node, so changes made through it land in the document. It is
			// null when the attribute is absent.
			target = ( XmlString )get_store().find_attribute_user( DESCRIPTION_QNAME );
			return target;
		}
	}

	public boolean isSetDescription()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().find_attribute_user( DESCRIPTION_QNAME ) != null;
		}
	}

	public void setDescription( String description )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_attribute_user( DESCRIPTION_QNAME );
			// Find-or-create keeps at most one description attribute: the first call adds it and
			// later calls overwrite its value.
			if( target == null )
			{
				target = ( SimpleValue )get_store().add_attribute_user( DESCRIPTION_QNAME );
			}
			target.setStringValue( description );
		}
	}

	public void xsetDescription( XmlString description )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			target = ( XmlString )get_store().find_attribute_user( DESCRIPTION_QNAME );
			if( target == null )
			{
				target = ( XmlString )get_store().add_attribute_user( DESCRIPTION_QNAME );
			}
			// set copies the value of description into the existing node; the passed object itself
			// is not attached to the document.
			target.set( description );
		}
	}

	public void unsetDescription()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// After this, getDescription returns null and isSetDescription returns false until a
			// setter creates the attribute again.
			get_store().remove_attribute( DESCRIPTION_QNAME );
		}
	}

	public String getFileName()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_attribute_user( FILENAME_QNAME );
			if( target == null )
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	public XmlString xgetFileName()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			target = ( XmlString )get_store().find_attribute_user( FILENAME_QNAME );
			return target;
		}
	}

	public boolean isSetFileName()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().find_attribute_user( FILENAME_QNAME ) != null;
		}
	}

	public void setFileName( String fileName )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_attribute_user( FILENAME_QNAME );
			// Same find-or-create pattern as description, so a second setFileName replaces the
			// first value instead of adding another attribute.
			if( target == null )
			{
				target = ( SimpleValue )get_store().add_attribute_user( FILENAME_QNAME );
			}
			target.setStringValue( fileName );
		}
	}

	public void xsetFileName( XmlString fileName )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			target = ( XmlString )get_store().find_attribute_user( FILENAME_QNAME );
			if( target == null )
			{
				target = ( XmlString )get_store().add_attribute_user( FILENAME_QNAME );
			}
			target.set( fileName );
		}
	}

	public void unsetFileName()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			get_store().remove_attribute( FILENAME_QNAME );
		}
	}
}
