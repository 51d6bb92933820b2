/*
 * Maps a config element holding a sceneId string, a repeated list of name/value data children and
 * an optional boolean enabled attribute onto typed Java accessors over the XmlBeans store
 * inherited from ModelItemConfigImpl. Most accessors first lock the store's monitor and check that
 * the object is still attached to its document, then read or write the matching node through
 * get_store(). The single sceneId value sits at index 0 and is created on first write. The data
 * children are reached through indexed methods and a live List view that calls back into those
 * methods.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.LoadScenarioRefConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML element(@http://eviware.com/soapui/config).
 * <p>
 * This is a complex type.
 */
public class LoadScenarioRefConfigImpl extends ModelItemConfigImpl implements LoadScenarioRefConfig
{

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public LoadScenarioRefConfigImpl( SchemaType sType )
	{
		super( sType );
	}

	/**
	 * Element names carry the config namespace, while enabled has an empty namespace URI, so it
	 * matches an unqualified attribute on this element.
	 */
	private static final QName SCENEID$0 = new QName( "http://eviware.com/soapui/config", "sceneId" );
	private static final QName DATA$2 = new QName( "http://eviware.com/soapui/config", "data" );
	private static final QName ENABLED$4 = new QName( "", "enabled" );

	/**
	 * Gets the "sceneId" element
	 */
	public java.lang.String getSceneId()
	{
		// Holding the store's monitor makes the lookup and the read one step for other accessors
		// on the same document; check_orphaned then stops use of an object already detached from
		// its document.
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// Index 0 picks the first sceneId child; when none exists the getter returns null
			// rather than an empty string.
			target = ( org.apache.xmlbeans.SimpleValue )get_store().find_element_user( SCENEID$0, 0 );
			if( target == null )
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "sceneId" element
	 */
	public org.apache.xmlbeans.XmlString xgetSceneId()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = ( org.apache.xmlbeans.XmlString )get_store().find_element_user( SCENEID$0, 0 );
			// Returns null when no sceneId child exists, since only the setters create it.
			return target;
		}
	}

	/**
	 * Sets the "sceneId" element
	 */
	public void setSceneId( java.lang.String sceneId )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// Find-or-create: the first write adds the sceneId child and later writes overwrite
			// that same node, so repeated calls do not add duplicates.
			target = ( org.apache.xmlbeans.SimpleValue )get_store().find_element_user( SCENEID$0, 0 );
			if( target == null )
			{
				target = ( org.apache.xmlbeans.SimpleValue )get_store().add_element_user( SCENEID$0 );
			}
			target.setStringValue( sceneId );
		}
	}

	/**
	 * Sets (as xml) the "sceneId" element
	 */
	public void xsetSceneId( org.apache.xmlbeans.XmlString sceneId )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = ( org.apache.xmlbeans.XmlString )get_store().find_element_user( SCENEID$0, 0 );
			if( target == null )
			{
				target = ( org.apache.xmlbeans.XmlString )get_store().add_element_user( SCENEID$0 );
			}
			target.set( sceneId );
		}
	}

	/**
	 * Gets a List of "data" elements
	 */
	public java.util.List<com.eviware.soapui.config.NameValueConfig> getDataList()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// The list keeps no copy of its own; each get, set, add, remove and size call goes
			// back to the store, so it shows the current data children and edits made through it
			// change the XML.
			return new java.util.AbstractList<com.eviware.soapui.config.NameValueConfig>()
			{
				public com.eviware.soapui.config.NameValueConfig get( int i )
				{
					return LoadScenarioRefConfigImpl.this.getDataArray( i );
				}

				public com.eviware.soapui.config.NameValueConfig set( int i,
						com.eviware.soapui.config.NameValueConfig o )
				{
					// The old element is read before overwriting so it can be returned as List.set
					// requires; an out-of-range index throws here before anything is written.
					com.eviware.soapui.config.NameValueConfig old = LoadScenarioRefConfigImpl.this.getDataArray( i );
					LoadScenarioRefConfigImpl.this.setDataArray( i, o );
					return old;
				}

				public void add( int i, com.eviware.soapui.config.NameValueConfig o )
				{
					// Inserting creates an empty data element at i, then copies o's content into
					// it and shifts later ones up; with three elements, add(1, o) puts o at 1, the
					// old 1 at 2, and size becomes 4.
					LoadScenarioRefConfigImpl.this.insertNewData( i ).set( o );
				}

				public com.eviware.soapui.config.NameValueConfig remove( int i )
				{
					com.eviware.soapui.config.NameValueConfig old = LoadScenarioRefConfigImpl.this.getDataArray( i );
					LoadScenarioRefConfigImpl.this.removeData( i );
					return old;
				}

				public int size()
				{
					return LoadScenarioRefConfigImpl.this.sizeOfDataArray();
				}
			};
		}
	}

	/**
	 * Gets array of all "data" elements
	 * @deprecated
	 */
	@Deprecated
	public com.eviware.soapui.config.NameValueConfig[] getDataArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Collects every data child in document order into a fresh array; with no data
			// children the result is an empty array, not null.
			java.util.List<com.eviware.soapui.config.NameValueConfig> targetList = new java.util.ArrayList<com.eviware.soapui.config.NameValueConfig>();
			get_store().find_all_element_users( DATA$2, targetList );
			com.eviware.soapui.config.NameValueConfig[] result = new com.eviware.soapui.config.NameValueConfig[targetList
					.size()];
			targetList.toArray( result );
			return result;
		}
	}

	/**
	 * Gets ith "data" element
	 */
	public com.eviware.soapui.config.NameValueConfig getDataArray( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			com.eviware.soapui.config.NameValueConfig target = null;
			// A missing i-th child is reported as IndexOutOfBoundsException, so with 3 data
			// children getDataArray(3) throws instead of returning null.
			target = ( com.eviware.soapui.config.NameValueConfig )get_store().find_element_user( DATA$2, i );
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "data" element
	 */
	public int sizeOfDataArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().count_elements( DATA$2 );
		}
	}

	/**
	 * Sets array of all "data" element
	 */
	public void setDataArray( com.eviware.soapui.config.NameValueConfig[] dataArray )
	{
		check_orphaned();
		// arraySetterHelper replaces the whole sequence of data children with the given array.
		arraySetterHelper( dataArray, DATA$2 );
	}

	/**
	 * Sets ith "data" element
	 */
	public void setDataArray( int i, com.eviware.soapui.config.NameValueConfig data )
	{
		// The ARRAYITEM kind writes into the existing i-th data element rather than the whole
		// sequence.
		generatedSetterHelperImpl( data, DATA$2, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM );
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "data" element
	 */
	public com.eviware.soapui.config.NameValueConfig insertNewData( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			com.eviware.soapui.config.NameValueConfig target = null;
			// The new empty child goes in before the current i-th data element; addNewData below
			// appends at the end instead.
			target = ( com.eviware.soapui.config.NameValueConfig )get_store().insert_element_user( DATA$2, i );
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "data" element
	 */
	public com.eviware.soapui.config.NameValueConfig addNewData()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			com.eviware.soapui.config.NameValueConfig target = null;
			target = ( com.eviware.soapui.config.NameValueConfig )get_store().add_element_user( DATA$2 );
			return target;
		}
	}

	/**
	 * Removes the ith "data" element
	 */
	public void removeData( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			get_store().remove_element( DATA$2, i );
		}
	}

	/**
	 * Gets the "enabled" attribute
	 */
	public boolean getEnabled()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// Falls back to the schema default for enabled when the attribute is absent, and to
			// false when there is no default either.
			target = ( org.apache.xmlbeans.SimpleValue )get_store().find_attribute_user( ENABLED$4 );
			if( target == null )
			{
				target = ( org.apache.xmlbeans.SimpleValue )get_default_attribute_value( ENABLED$4 );
			}
			if( target == null )
			{
				return false;
			}
			return target.getBooleanValue();
		}
	}

	/**
	 * Gets (as xml) the "enabled" attribute
	 */
	public org.apache.xmlbeans.XmlBoolean xgetEnabled()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.XmlBoolean target = null;
			target = ( org.apache.xmlbeans.XmlBoolean )get_store().find_attribute_user( ENABLED$4 );
			if( target == null )
			{
				// Unlike getEnabled, this returns null when neither the attribute nor a default
				// exists.
				target = ( org.apache.xmlbeans.XmlBoolean )get_default_attribute_value( ENABLED$4 );
			}
			return target;
		}
	}

	/**
	 * True if has "enabled" attribute
	 */
	public boolean isSetEnabled()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Only an attribute actually present counts; a schema default does not make this true.
			return get_store().find_attribute_user( ENABLED$4 ) != null;
		}
	}

	/**
	 * Sets the "enabled" attribute
	 */
	public void setEnabled( boolean enabled )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = ( org.apache.xmlbeans.SimpleValue )get_store().find_attribute_user( ENABLED$4 );
			if( target == null )
			{
				// Creates the attribute on first write, so even setEnabled(false) leaves an
				// explicit attribute and isSetEnabled then returns true.
				target = ( org.apache.xmlbeans.SimpleValue )get_store().add_attribute_user( ENABLED$4 );
			}
			target.setBooleanValue( enabled );
		}
	}

	/**
	 * Sets (as xml) the "enabled" attribute
	 */
	public void xsetEnabled( org.apache.xmlbeans.XmlBoolean enabled )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.XmlBoolean target = null;
			target = ( org.apache.xmlbeans.XmlBoolean )get_store().find_attribute_user( ENABLED$4 );
			if( target == null )
			{
				target = ( org.apache.xmlbeans.XmlBoolean )get_store().add_attribute_user( ENABLED$4 );
			}
			target.set( enabled );
		}
	}

	/**
	 * Unsets the "enabled" attribute
	 */
	public void unsetEnabled()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// After removal getEnabled falls back to the default or false again.
			get_store().remove_attribute( ENABLED$4 );
		}
	}
}
