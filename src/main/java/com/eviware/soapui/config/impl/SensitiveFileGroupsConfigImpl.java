/*
 * Holds the list of sensitive-file group entries, each stored as a sensitiveFile child element in
 * the config namespace whose content is a SensitiveFileGroupConfig. Entries can be fetched by
 * index, copied out as an array, appended, inserted or removed. The List returned by
 * getSensitiveFileList forwards every call to these indexed methods, so it always reflects the
 * current XML. Index lookups that find no element throw IndexOutOfBoundsException.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.SensitiveFileGroupConfig;
import com.eviware.soapui.config.SensitiveFileGroupsConfig;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * This is a complex type.
 */
public class SensitiveFileGroupsConfigImpl extends XmlComplexContentImpl implements SensitiveFileGroupsConfig
{
	private static final long serialVersionUID = 1L;

	private static final QName SENSITIVEFILE_QNAME = new QName( "http://eviware.com/soapui/config", "sensitiveFile" );

	public SensitiveFileGroupsConfigImpl( SchemaType sType )
	{
		super( sType );
	}

	public List<SensitiveFileGroupConfig> getSensitiveFileList()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Builds a fresh view on each call with no cached state; its size is recounted from
			// the store each time.
			return new SensitiveFileList();
		}
	}

	/**
	 * The array is filled once and does not track later inserts or removals, though its entries
	 * are the store's own objects.
	 */
	@Deprecated
	public SensitiveFileGroupConfig[] getSensitiveFileArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			List<SensitiveFileGroupConfig> targetList = new ArrayList<SensitiveFileGroupConfig>();
			get_store().find_all_element_users( SENSITIVEFILE_QNAME, targetList );
			SensitiveFileGroupConfig[] result = new SensitiveFileGroupConfig[targetList.size()];
			targetList.toArray( result );
			return result;
		}
	}

	public SensitiveFileGroupConfig getSensitiveFileArray( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SensitiveFileGroupConfig target = null;
			target = ( SensitiveFileGroupConfig )get_store().find_element_user( SENSITIVEFILE_QNAME, i );
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	public int sizeOfSensitiveFileArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().count_elements( SENSITIVEFILE_QNAME );
		}
	}

	public void setSensitiveFileArray( SensitiveFileGroupConfig[] sensitiveFileArray )
	{
		check_orphaned();
		// Replaces all sensitiveFile elements with the given entries, adding or dropping elements
		// so the count matches the array length.
		arraySetterHelper( sensitiveFileArray, SENSITIVEFILE_QNAME );
	}

	public void setSensitiveFileArray( int i, SensitiveFileGroupConfig sensitiveFile )
	{
		// kind 2 = array item setter
		generatedSetterHelperImpl( sensitiveFile, SENSITIVEFILE_QNAME, i, ( short )2 );
	}

	public SensitiveFileGroupConfig insertNewSensitiveFile( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SensitiveFileGroupConfig target = null;
			// Returns the new, empty group for the caller to fill in name, description and file
			// names. Later entries shift up by one.
			target = ( SensitiveFileGroupConfig )get_store().insert_element_user( SENSITIVEFILE_QNAME, i );
			return target;
		}
	}

	public SensitiveFileGroupConfig addNewSensitiveFile()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SensitiveFileGroupConfig target = null;
			// Appends an empty entry after the last sensitiveFile element and returns it.
			target = ( SensitiveFileGroupConfig )get_store().add_element_user( SENSITIVEFILE_QNAME );
			return target;
		}
	}

	public void removeSensitiveFile( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Entries after i move down one place.
			get_store().remove_element( SENSITIVEFILE_QNAME, i );
		}
	}

	/**
	 * List view backed directly by the store; it keeps no entries of its own.
	 */
	private class SensitiveFileList extends AbstractList<SensitiveFileGroupConfig>
	{

		@Override
		public SensitiveFileGroupConfig get( int index )
		{
			return SensitiveFileGroupsConfigImpl.this.getSensitiveFileArray( index );
		}

		@Override
		public SensitiveFileGroupConfig set( int index, SensitiveFileGroupConfig element )
		{
			SensitiveFileGroupConfig existing = SensitiveFileGroupsConfigImpl.this.getSensitiveFileArray( index );
			SensitiveFileGroupsConfigImpl.this.setSensitiveFileArray( index, element );
			return existing;
		}

		@Override
		public void add( int index, SensitiveFileGroupConfig element )
		{
			// Creates an empty entry at index and copies element's content into it, so later
			// changes to element itself do not reach the document.
			SensitiveFileGroupsConfigImpl.this.insertNewSensitiveFile( index ).set( element );
		}

		@Override
		public SensitiveFileGroupConfig remove( int index )
		{
			// Fetched before removal so that it can be returned. The two steps each take the
			// monitor on their own.
			SensitiveFileGroupConfig existing = SensitiveFileGroupsConfigImpl.this.getSensitiveFileArray( index );
			SensitiveFileGroupsConfigImpl.this.removeSensitiveFile( index );
			return existing;
		}

		@Override
		public int size()
		{
			return SensitiveFileGroupsConfigImpl.this.sizeOfSensitiveFileArray();
		}
	}
}
