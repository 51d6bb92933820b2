/*
 * Holds the sensitive-file entries of one security scan, each kept as a sensitiveFile child
 * element in the config namespace. Each entry's content is a SensitiveFileConfig carrying
 * description and fileName attributes. The groups list type uses the same element name, but each
 * entry here is a single file rather than a group. Entries are reached by index, copied out as an
 * array, appended, inserted or removed, or used through the List from getSensitiveFileList, which
 * forwards each call to those indexed methods.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.SensitiveFileConfig;
import com.eviware.soapui.config.SensitiveFileSecurityScanConfig;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * This is a complex type.
 */
public class SensitiveFileSecurityScanConfigImpl extends XmlComplexContentImpl implements
		SensitiveFileSecurityScanConfig
{
	private static final long serialVersionUID = 1L;

	private static final QName SENSITIVEFILE_QNAME = new QName( "http://eviware.com/soapui/config", "sensitiveFile" );

	public SensitiveFileSecurityScanConfigImpl( SchemaType sType )
	{
		super( sType );
	}

	public List<SensitiveFileConfig> getSensitiveFileList()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Builds a new view each time. It caches nothing, so it sees edits made through any
			// other accessor.
			return new SensitiveFileList();
		}
	}

	@Deprecated
	public SensitiveFileConfig[] getSensitiveFileArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Copies the current entries into a new array; later structural changes to the
			// document do not show in it.
			List<SensitiveFileConfig> targetList = new ArrayList<SensitiveFileConfig>();
			get_store().find_all_element_users( SENSITIVEFILE_QNAME, targetList );
			SensitiveFileConfig[] result = new SensitiveFileConfig[targetList.size()];
			targetList.toArray( result );
			return result;
		}
	}

	public SensitiveFileConfig getSensitiveFileArray( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SensitiveFileConfig target = null;
			target = ( SensitiveFileConfig )get_store().find_element_user( SENSITIVEFILE_QNAME, i );
			// A missing element at index i comes back as null and is reported as
			// IndexOutOfBoundsException.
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

	public void setSensitiveFileArray( SensitiveFileConfig[] sensitiveFileArray )
	{
		check_orphaned();
		// Makes the sensitiveFile sequence match the array: the same count and content, in the
		// array's order.
		arraySetterHelper( sensitiveFileArray, SENSITIVEFILE_QNAME );
	}

	public void setSensitiveFileArray( int i, SensitiveFileConfig sensitiveFile )
	{
		// kind 2 = array item setter
		generatedSetterHelperImpl( sensitiveFile, SENSITIVEFILE_QNAME, i, ( short )2 );
	}

	public SensitiveFileConfig insertNewSensitiveFile( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SensitiveFileConfig target = null;
			// Example: with entries [A, B], insertNewSensitiveFile(0) gives [new, A, B], and the
			// new entry has neither attribute set.
			target = ( SensitiveFileConfig )get_store().insert_element_user( SENSITIVEFILE_QNAME, i );
			return target;
		}
	}

	public SensitiveFileConfig addNewSensitiveFile()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SensitiveFileConfig target = null;
			// Appends an empty entry whose getDescription and getFileName return null until they
			// are set.
			target = ( SensitiveFileConfig )get_store().add_element_user( SENSITIVEFILE_QNAME );
			return target;
		}
	}

	public void removeSensitiveFile( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			get_store().remove_element( SENSITIVEFILE_QNAME, i );
		}
	}

	private class SensitiveFileList extends AbstractList<SensitiveFileConfig>
	{

		@Override
		public SensitiveFileConfig get( int index )
		{
			return SensitiveFileSecurityScanConfigImpl.this.getSensitiveFileArray( index );
		}

		@Override
		public SensitiveFileConfig set( int index, SensitiveFileConfig element )
		{
			SensitiveFileConfig existing = SensitiveFileSecurityScanConfigImpl.this.getSensitiveFileArray( index );
			SensitiveFileSecurityScanConfigImpl.this.setSensitiveFileArray( index, element );
			return existing;
		}

		@Override
		public void add( int index, SensitiveFileConfig element )
		{
			// Inserts an empty entry and copies element's attributes into it; element itself is
			// not attached to the document.
			SensitiveFileSecurityScanConfigImpl.this.insertNewSensitiveFile( index ).set( element );
		}

		@Override
		public SensitiveFileConfig remove( int index )
		{
			// Read first, since after removeSensitiveFile the index points at the next entry or
			// past the end.
			SensitiveFileConfig existing = SensitiveFileSecurityScanConfigImpl.this.getSensitiveFileArray( index );
			SensitiveFileSecurityScanConfigImpl.this.removeSensitiveFile( index );
			return existing;
		}

		@Override
		public int size()
		{
			return SensitiveFileSecurityScanConfigImpl.this.sizeOfSensitiveFileArray();
		}
	}
}
