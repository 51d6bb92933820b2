/*
 * Maps a config element holding two single string children, loadUICredential and cloudType, and
 * two repeated children, scenarios entries typed as LoadScenarioRefConfig and name/value data
 * entries, onto Java accessors over the inherited XmlBeans store. Each single string is read from
 * index 0, returns null when absent and is created on first write. Each repeated child has indexed
 * get, set, insert, append, remove and count methods, plus a live List view that sends every
 * operation back through them. Most accessors lock the store's monitor and check that the object
 * is still attached to its document.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.LoadUICloudAgentConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlString;

public class LoadUICloudAgentConfigImpl extends ModelItemConfigImpl implements LoadUICloudAgentConfig
{

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public LoadUICloudAgentConfigImpl( SchemaType sType )
	{
		super( sType );
	}

	/**
	 * All four children are elements in the config namespace; this class declares no attribute
	 * names.
	 */
	private static final QName LOADUICREDENTIAL$0 = new QName( "http://eviware.com/soapui/config", "loadUICredential" );
	private static final QName CLOUDTYPE$2 = new QName( "http://eviware.com/soapui/config", "cloudType" );
	private static final QName SCENARIOS$4 = new QName( "http://eviware.com/soapui/config", "scenarios" );
	private static final QName DATA$6 = new QName( "http://eviware.com/soapui/config", "data" );

	/**
	 * Gets the "loadUICredential" element
	 */
	public String getLoadUICredential()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// Reads the first loadUICredential child at index 0 and returns its text as stored, or
			// null when the child is absent.
			target = ( org.apache.xmlbeans.SimpleValue )get_store().find_element_user( LOADUICREDENTIAL$0, 0 );
			if( target == null )
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "loadUICredential" element
	 */
	public XmlString xgetLoadUICredential()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = ( org.apache.xmlbeans.XmlString )get_store().find_element_user( LOADUICREDENTIAL$0, 0 );
			// Returns null when the child is absent, since only the setters create it.
			return target;
		}
	}

	/**
	 * Sets the "loadUICredential" element
	 */
	public void setLoadUICredential( String loadUICredential )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// Find-or-create: the first write adds the loadUICredential child and later writes
			// overwrite it, so no duplicates appear.
			target = ( org.apache.xmlbeans.SimpleValue )get_store().find_element_user( LOADUICREDENTIAL$0, 0 );
			if( target == null )
			{
				target = ( org.apache.xmlbeans.SimpleValue )get_store().add_element_user( LOADUICREDENTIAL$0 );
			}
			target.setStringValue( loadUICredential );
		}
	}

	/**
	 * Sets (as xml) the "loadUICredential" element
	 */
	public void xsetLoadUICredential( XmlString loadUICredential )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = ( org.apache.xmlbeans.XmlString )get_store().find_element_user( LOADUICREDENTIAL$0, 0 );
			if( target == null )
			{
				target = ( org.apache.xmlbeans.XmlString )get_store().add_element_user( LOADUICREDENTIAL$0 );
			}
			target.set( loadUICredential );
		}
	}

	/**
	 * Gets the "cloudType" element
	 */
	public String getCloudType()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// Same index-0 lookup as loadUICredential: an absent cloudType child yields null.
			target = ( org.apache.xmlbeans.SimpleValue )get_store().find_element_user( CLOUDTYPE$2, 0 );
			if( target == null )
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "cloudType" element
	 */
	public XmlString xgetCloudType()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = ( org.apache.xmlbeans.XmlString )get_store().find_element_user( CLOUDTYPE$2, 0 );
			return target;
		}
	}

	/**
	 * Sets the "cloudType" element
	 */
	public void setCloudType( String cloudType )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// The first write creates the cloudType child and later writes replace its text.
			target = ( org.apache.xmlbeans.SimpleValue )get_store().find_element_user( CLOUDTYPE$2, 0 );
			if( target == null )
			{
				target = ( org.apache.xmlbeans.SimpleValue )get_store().add_element_user( CLOUDTYPE$2 );
			}
			target.setStringValue( cloudType );
		}
	}

	/**
	 * Sets (as xml) the "cloudType" element
	 */
	public void xsetCloudType( XmlString cloudType )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = ( org.apache.xmlbeans.XmlString )get_store().find_element_user( CLOUDTYPE$2, 0 );
			if( target == null )
			{
				target = ( org.apache.xmlbeans.XmlString )get_store().add_element_user( CLOUDTYPE$2 );
			}
			target.set( cloudType );
		}
	}

	/**
	 * Gets a List of "scenarios" elements
	 */
	public java.util.List<com.eviware.soapui.config.LoadScenarioRefConfig> getScenariosList()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// The view holds no elements of its own; each call goes to the indexed scenarios
			// methods, so it follows the XML as it changes.
			return new java.util.AbstractList<com.eviware.soapui.config.LoadScenarioRefConfig>()
			{
				public com.eviware.soapui.config.LoadScenarioRefConfig get( int i )
				{
					return LoadUICloudAgentConfigImpl.this.getScenariosArray( i );
				}

				public com.eviware.soapui.config.LoadScenarioRefConfig set( int i,
						com.eviware.soapui.config.LoadScenarioRefConfig o )
				{
					// The old entry is read first so List.set can return it; an index past the end
					// throws before any write.
					com.eviware.soapui.config.LoadScenarioRefConfig old = LoadUICloudAgentConfigImpl.this
							.getScenariosArray( i );
					LoadUICloudAgentConfigImpl.this.setScenariosArray( i, o );
					return old;
				}

				public void add( int i, com.eviware.soapui.config.LoadScenarioRefConfig o )
				{
					// An empty scenarios child is inserted at i and o's content is copied in; with
					// two scenarios, add(0, o) makes o first and moves both existing entries up by
					// one.
					LoadUICloudAgentConfigImpl.this.insertNewScenarios( i ).set( o );
				}

				public com.eviware.soapui.config.LoadScenarioRefConfig remove( int i )
				{
					// The entry is read before removal so the reference can be returned after the
					// store drops it.
					com.eviware.soapui.config.LoadScenarioRefConfig old = LoadUICloudAgentConfigImpl.this
							.getScenariosArray( i );
					LoadUICloudAgentConfigImpl.this.removeScenarios( i );
					return old;
				}

				public int size()
				{
					return LoadUICloudAgentConfigImpl.this.sizeOfScenariosArray();
				}
			};
		}
	}

	/**
	 * Gets array of all "scenarios" elements
	 * @deprecated
	 */
	@Deprecated
	public com.eviware.soapui.config.LoadScenarioRefConfig[] getScenariosArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Collects every scenarios child in document order into a fresh array; with none the
			// result is empty, not null.
			java.util.List<com.eviware.soapui.config.LoadScenarioRefConfig> targetList = new java.util.ArrayList<com.eviware.soapui.config.LoadScenarioRefConfig>();
			get_store().find_all_element_users( SCENARIOS$4, targetList );
			com.eviware.soapui.config.LoadScenarioRefConfig[] result = new com.eviware.soapui.config.LoadScenarioRefConfig[targetList
					.size()];
			targetList.toArray( result );
			return result;
		}
	}

	/**
	 * Gets ith "scenarios" element
	 */
	public com.eviware.soapui.config.LoadScenarioRefConfig getScenariosArray( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			com.eviware.soapui.config.LoadScenarioRefConfig target = null;
			// A missing i-th entry throws IndexOutOfBoundsException, so with 2 scenarios
			// getScenariosArray(2) fails.
			target = ( com.eviware.soapui.config.LoadScenarioRefConfig )get_store().find_element_user( SCENARIOS$4, i );
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "scenarios" element
	 */
	public int sizeOfScenariosArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// The count comes straight from the store, so it covers entries added through any
			// accessor.
			return get_store().count_elements( SCENARIOS$4 );
		}
	}

	/**
	 * Sets array of all "scenarios" element
	 */
	public void setScenariosArray( com.eviware.soapui.config.LoadScenarioRefConfig[] scenariosArray )
	{
		check_orphaned();
		// arraySetterHelper replaces the whole scenarios sequence with the given array.
		arraySetterHelper( scenariosArray, SCENARIOS$4 );
	}

	/**
	 * Sets ith "scenarios" element
	 */
	public void setScenariosArray( int i, com.eviware.soapui.config.LoadScenarioRefConfig scenarios )
	{
		// The ARRAYITEM kind overwrites the existing i-th scenarios entry only.
		generatedSetterHelperImpl( scenarios, SCENARIOS$4, i,
				org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM );
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "scenarios" element
	 */
	public com.eviware.soapui.config.LoadScenarioRefConfig insertNewScenarios( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			com.eviware.soapui.config.LoadScenarioRefConfig target = null;
			// The new empty entry goes in before the current i-th one; addNewScenarios below
			// appends at the end instead.
			target = ( com.eviware.soapui.config.LoadScenarioRefConfig )get_store().insert_element_user( SCENARIOS$4,
					i );
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "scenarios" element
	 */
	public com.eviware.soapui.config.LoadScenarioRefConfig addNewScenarios()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			com.eviware.soapui.config.LoadScenarioRefConfig target = null;
			target = ( com.eviware.soapui.config.LoadScenarioRefConfig )get_store().add_element_user( SCENARIOS$4 );
			return target;
		}
	}

	/**
	 * Removes the ith "scenarios" element
	 */
	public void removeScenarios( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Removing index i moves every later scenarios entry down by one.
			get_store().remove_element( SCENARIOS$4, i );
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
			// Same live-view pattern as getScenariosList, bound to the data children through
			// DATA$6.
			return new java.util.AbstractList<com.eviware.soapui.config.NameValueConfig>()
			{
				public com.eviware.soapui.config.NameValueConfig get( int i )
				{
					return LoadUICloudAgentConfigImpl.this.getDataArray( i );
				}

				public com.eviware.soapui.config.NameValueConfig set( int i,
						com.eviware.soapui.config.NameValueConfig o )
				{
					// Reads the old data entry before overwriting so it can be returned; an
					// out-of-range index throws first.
					com.eviware.soapui.config.NameValueConfig old = LoadUICloudAgentConfigImpl.this.getDataArray( i );
					LoadUICloudAgentConfigImpl.this.setDataArray( i, o );
					return old;
				}

				public void add( int i, com.eviware.soapui.config.NameValueConfig o )
				{
					// Inserts an empty data child at i and copies o into it, shifting later
					// entries up.
					LoadUICloudAgentConfigImpl.this.insertNewData( i ).set( o );
				}

				public com.eviware.soapui.config.NameValueConfig remove( int i )
				{
					com.eviware.soapui.config.NameValueConfig old = LoadUICloudAgentConfigImpl.this.getDataArray( i );
					LoadUICloudAgentConfigImpl.this.removeData( i );
					return old;
				}

				public int size()
				{
					return LoadUICloudAgentConfigImpl.this.sizeOfDataArray();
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
			java.util.List<com.eviware.soapui.config.NameValueConfig> targetList = new java.util.ArrayList<com.eviware.soapui.config.NameValueConfig>();
			// Returns an empty array, not null, when there are no data children.
			get_store().find_all_element_users( DATA$6, targetList );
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
			// An index at or past the count of data children throws IndexOutOfBoundsException.
			target = ( com.eviware.soapui.config.NameValueConfig )get_store().find_element_user( DATA$6, i );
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
			return get_store().count_elements( DATA$6 );
		}
	}

	/**
	 * Sets array of all "data" element
	 */
	public void setDataArray( com.eviware.soapui.config.NameValueConfig[] dataArray )
	{
		check_orphaned();
		// Replaces the whole data sequence with the given array through arraySetterHelper.
		arraySetterHelper( dataArray, DATA$6 );
	}

	/**
	 * Sets ith "data" element
	 */
	public void setDataArray( int i, com.eviware.soapui.config.NameValueConfig data )
	{
		generatedSetterHelperImpl( data, DATA$6, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM );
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
			// The new empty data element goes in before the current i-th one; addNewData appends
			// instead.
			target = ( com.eviware.soapui.config.NameValueConfig )get_store().insert_element_user( DATA$6, i );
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
			target = ( com.eviware.soapui.config.NameValueConfig )get_store().add_element_user( DATA$6 );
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
			// Later data entries move down by one after removal.
			get_store().remove_element( DATA$6, i );
		}
	}
}
