/*
 * Maps one property element whose text body is held as a string by the base holder, and whose
 * unqualified type, key and propagates attributes are read and written through the XMLBeans store.
 * The getters for type and propagates fall back to the schema default when the attribute is
 * absent, while key has no default and returns null. Setters create the attribute on demand before
 * writing. The isSet and unset pairs for type and propagates let callers tell an explicit value
 * from a default and clear it. Each attribute accessor locks on monitor() and checks that the
 * object is still attached before touching the store.
 */
package com.eviware.loadui.config.impl;

/**
 * An XML property(@http://eviware.com/loadui/config).
 * 
 * This is a complex type.
 */
public class PropertyConfigImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements
		com.eviware.loadui.config.PropertyConfig
{
	private static final long serialVersionUID = 1L;

	private static final javax.xml.namespace.QName TYPE$0 = new javax.xml.namespace.QName( "", "type" );
	private static final javax.xml.namespace.QName KEY$2 = new javax.xml.namespace.QName( "", "key" );
	private static final javax.xml.namespace.QName PROPAGATES$4 = new javax.xml.namespace.QName( "", "propagates" );

	/**
	 * Always passes true to the string-holder base; the protected constructor lets a subclass
	 * choose that flag itself.
	 */
	public PropertyConfigImpl( org.apache.xmlbeans.SchemaType sType )
	{
		super( sType, true );
	}

	protected PropertyConfigImpl( org.apache.xmlbeans.SchemaType sType, boolean b )
	{
		super( sType, b );
	}

	/**
	 * Looks up the explicit attribute, then the schema default, and returns null only when both
	 * are missing.
	 */
	public String getType()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = ( org.apache.xmlbeans.SimpleValue )get_store().find_attribute_user( TYPE$0 );
			if( target == null )
			{
				target = ( org.apache.xmlbeans.SimpleValue )get_default_attribute_value( TYPE$0 );
			}
			if( target == null )
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Returns null when neither an explicit attribute nor a schema default exists.
	 */
	public org.apache.xmlbeans.XmlString xgetType()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = ( org.apache.xmlbeans.XmlString )get_store().find_attribute_user( TYPE$0 );
			if( target == null )
			{
				target = ( org.apache.xmlbeans.XmlString )get_default_attribute_value( TYPE$0 );
			}
			return target;
		}
	}

	/**
	 * True only for an explicit attribute; a value coming from the schema default does not count.
	 */
	public boolean isSetType()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().find_attribute_user( TYPE$0 ) != null;
		}
	}

	public void setType( String type )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = ( org.apache.xmlbeans.SimpleValue )get_store().find_attribute_user( TYPE$0 );
			if( target == null )
			{
				target = ( org.apache.xmlbeans.SimpleValue )get_store().add_attribute_user( TYPE$0 );
			}
			target.setStringValue( type );
		}
	}

	public void xsetType( org.apache.xmlbeans.XmlString type )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = ( org.apache.xmlbeans.XmlString )get_store().find_attribute_user( TYPE$0 );
			if( target == null )
			{
				target = ( org.apache.xmlbeans.XmlString )get_store().add_attribute_user( TYPE$0 );
			}
			target.set( type );
		}
	}

	/**
	 * After removal, getType reports the schema default again, or null if there is none.
	 */
	public void unsetType()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			get_store().remove_attribute( TYPE$0 );
		}
	}

	/**
	 * There is no default lookup for key, so an absent attribute yields null. There is also no
	 * unset, so a written key can be changed but not removed through this class.
	 */
	public String getKey()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = ( org.apache.xmlbeans.SimpleValue )get_store().find_attribute_user( KEY$2 );
			if( target == null )
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	public org.apache.xmlbeans.XmlString xgetKey()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = ( org.apache.xmlbeans.XmlString )get_store().find_attribute_user( KEY$2 );
			return target;
		}
	}

	public void setKey( String key )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = ( org.apache.xmlbeans.SimpleValue )get_store().find_attribute_user( KEY$2 );
			if( target == null )
			{
				target = ( org.apache.xmlbeans.SimpleValue )get_store().add_attribute_user( KEY$2 );
			}
			target.setStringValue( key );
		}
	}

	/**
	 * Copies the given value into the attribute, creating the attribute first if needed.
	 */
	public void xsetKey( org.apache.xmlbeans.XmlString key )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = ( org.apache.xmlbeans.XmlString )get_store().find_attribute_user( KEY$2 );
			if( target == null )
			{
				target = ( org.apache.xmlbeans.XmlString )get_store().add_attribute_user( KEY$2 );
			}
			target.set( key );
		}
	}

	/**
	 * Resolution order is the explicit attribute, then the schema default, then false. For
	 * example, with no attribute and no default this returns false, while an explicit true returns
	 * true whatever the default.
	 */
	public boolean getPropagates()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = ( org.apache.xmlbeans.SimpleValue )get_store().find_attribute_user( PROPAGATES$4 );
			if( target == null )
			{
				target = ( org.apache.xmlbeans.SimpleValue )get_default_attribute_value( PROPAGATES$4 );
			}
			if( target == null )
			{
				return false;
			}
			return target.getBooleanValue();
		}
	}

	/**
	 * Returns null when neither the attribute nor a schema default is present, where getPropagates
	 * would turn that case into false.
	 */
	public org.apache.xmlbeans.XmlBoolean xgetPropagates()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.XmlBoolean target = null;
			target = ( org.apache.xmlbeans.XmlBoolean )get_store().find_attribute_user( PROPAGATES$4 );
			if( target == null )
			{
				target = ( org.apache.xmlbeans.XmlBoolean )get_default_attribute_value( PROPAGATES$4 );
			}
			return target;
		}
	}

	public boolean isSetPropagates()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().find_attribute_user( PROPAGATES$4 ) != null;
		}
	}

	public void setPropagates( boolean propagates )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = ( org.apache.xmlbeans.SimpleValue )get_store().find_attribute_user( PROPAGATES$4 );
			if( target == null )
			{
				target = ( org.apache.xmlbeans.SimpleValue )get_store().add_attribute_user( PROPAGATES$4 );
			}
			target.setBooleanValue( propagates );
		}
	}

	public void xsetPropagates( org.apache.xmlbeans.XmlBoolean propagates )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.XmlBoolean target = null;
			target = ( org.apache.xmlbeans.XmlBoolean )get_store().find_attribute_user( PROPAGATES$4 );
			if( target == null )
			{
				target = ( org.apache.xmlbeans.XmlBoolean )get_store().add_attribute_user( PROPAGATES$4 );
			}
			target.set( propagates );
		}
	}

	/**
	 * Clears the explicit value, so isSetPropagates returns false and getPropagates falls back to
	 * the default.
	 */
	public void unsetPropagates()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			get_store().remove_attribute( PROPAGATES$4 );
		}
	}
}
