/*
 * Holds one sensitive-file group: a name and a description, each kept as a single child element in
 * the config namespace, plus any number of repeated fileName child elements. The single-valued
 * accessors work on the first matching element (index 0) and create it on first write. The
 * fileName elements can be reached by index, copied out as arrays, or used through two List views
 * whose every call goes back to the indexed methods, so the XML store stays the only copy of the
 * data. Each accessor of the outer class takes the object's monitor and calls check_orphaned
 * first.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.SensitiveFileGroupConfig;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * This is a complex type.
 */
public class SensitiveFileGroupConfigImpl extends XmlComplexContentImpl implements SensitiveFileGroupConfig
{
	private static final long serialVersionUID = 1L;

	/**
	 * Unlike the single sensitive-file type, these names are qualified with the config namespace
	 * and address child elements rather than attributes.
	 */
	private static final QName NAME_QNAME = new QName( "http://eviware.com/soapui/config", "name" );

	private static final QName DESCRIPTION_QNAME = new QName( "http://eviware.com/soapui/config", "description" );

	private static final QName FILENAME_QNAME = new QName( "http://eviware.com/soapui/config", "fileName" );

	public SensitiveFileGroupConfigImpl( SchemaType sType )
	{
		super( sType );
	}

	public String getName()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			// Index 0 picks the first name element; any later duplicates in the document are not
			// seen by these accessors.
			target = ( SimpleValue )get_store().find_element_user( NAME_QNAME, 0 );
			if( target == null )
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	public XmlString xgetName()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			target = ( XmlString )get_store().find_element_user( NAME_QNAME, 0 );
			return target;
		}
	}

	public void setName( String name )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_element_user( NAME_QNAME, 0 );
			// Creates the name element only when absent, so repeated calls overwrite rather than
			// append.
			if( target == null )
			{
				target = ( SimpleValue )get_store().add_element_user( NAME_QNAME );
			}
			target.setStringValue( name );
		}
	}

	public void xsetName( XmlString name )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			target = ( XmlString )get_store().find_element_user( NAME_QNAME, 0 );
			if( target == null )
			{
				target = ( XmlString )get_store().add_element_user( NAME_QNAME );
			}
			target.set( name );
		}
	}

	public String getDescription()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_element_user( DESCRIPTION_QNAME, 0 );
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
			target = ( XmlString )get_store().find_element_user( DESCRIPTION_QNAME, 0 );
			return target;
		}
	}

	public void setDescription( String description )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_element_user( DESCRIPTION_QNAME, 0 );
			if( target == null )
			{
				target = ( SimpleValue )get_store().add_element_user( DESCRIPTION_QNAME );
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
			target = ( XmlString )get_store().find_element_user( DESCRIPTION_QNAME, 0 );
			if( target == null )
			{
				target = ( XmlString )get_store().add_element_user( DESCRIPTION_QNAME );
			}
			target.set( description );
		}
	}

	/**
	 * Returns a new view object on each call, but the view holds no data of its own. Its size, get
	 * and set reach into the store every time, so it reflects later edits made by any path.
	 */
	public List<String> getFileNameList()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return new FileNameList();
		}
	}

	/**
	 * The returned array is a snapshot filled once and does not follow later changes to the
	 * document. Example: with three fileName elements the array has length 3 and index 0 holds the
	 * first element's text.
	 */
	@Deprecated
	public String[] getFileNameArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			List<SimpleValue> targetList = new ArrayList<SimpleValue>();
			get_store().find_all_element_users( FILENAME_QNAME, targetList );
			String[] result = new String[targetList.size()];
			for( int i = 0, len = targetList.size(); i < len; i++ )
				result[i] = targetList.get( i ).getStringValue();
			return result;
		}
	}

	public String getFileNameArray( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_element_user( FILENAME_QNAME, i );
			// The store gives null for an index with no matching element, and that null is turned
			// into IndexOutOfBoundsException here.
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			return target.getStringValue();
		}
	}

	public List<XmlString> xgetFileNameList()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return new XmlFileNameList();
		}
	}

	@Deprecated
	public XmlString[] xgetFileNameArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			List<XmlString> targetList = new ArrayList<XmlString>();
			get_store().find_all_element_users( FILENAME_QNAME, targetList );
			XmlString[] result = new XmlString[targetList.size()];
			targetList.toArray( result );
			return result;
		}
	}

	public XmlString xgetFileNameArray( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			target = ( XmlString )get_store().find_element_user( FILENAME_QNAME, i );
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	public int sizeOfFileNameArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Counts the fileName elements on every call; both list views use this as their size.
			return get_store().count_elements( FILENAME_QNAME );
		}
	}

	public void setFileNameArray( String[] fileNameArray )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// arraySetterHelper makes the run of fileName elements match the array, so a shorter
			// array drops the surplus elements.
			arraySetterHelper( fileNameArray, FILENAME_QNAME );
		}
	}

	public void setFileNameArray( int i, String fileName )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_element_user( FILENAME_QNAME, i );
			// Only overwrites an existing element. To grow the sequence, use addFileName or
			// insertFileName.
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			target.setStringValue( fileName );
		}
	}

	public void xsetFileNameArray( XmlString[] fileNameArray )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			arraySetterHelper( fileNameArray, FILENAME_QNAME );
		}
	}

	public void xsetFileNameArray( int i, XmlString fileName )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			target = ( XmlString )get_store().find_element_user( FILENAME_QNAME, i );
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			target.set( fileName );
		}
	}

	public void insertFileName( int i, String fileName )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			// The new element takes position i and pushes later ones back. With names [a, b],
			// insertFileName(1, x) gives [a, x, b].
			target = ( SimpleValue )get_store().insert_element_user( FILENAME_QNAME, i );
			target.setStringValue( fileName );
		}
	}

	public void addFileName( String fileName )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			// Appends after the last fileName element.
			target = ( SimpleValue )get_store().add_element_user( FILENAME_QNAME );
			target.setStringValue( fileName );
		}
	}

	public XmlString insertNewFileName( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			// Returns the new, empty node for the caller to fill. The string list's add goes
			// through insertFileName instead.
			target = ( XmlString )get_store().insert_element_user( FILENAME_QNAME, i );
			return target;
		}
	}

	public XmlString addNewFileName()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			target = ( XmlString )get_store().add_element_user( FILENAME_QNAME );
			return target;
		}
	}

	public void removeFileName( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Later elements shift down by one, so any index a caller holds for them moves too.
			get_store().remove_element( FILENAME_QNAME, i );
		}
	}

	/**
	 * Live view of the fileName elements as strings.
	 */
	private class FileNameList extends AbstractList<String>
	{

		@Override
		public String get( int index )
		{
			return SensitiveFileGroupConfigImpl.this.getFileNameArray( index );
		}

		/**
		 * Reads the old text before overwriting it so the previous value can be returned, as
		 * List.set requires.
		 */
		@Override
		public String set( int index, String element )
		{
			String existing = SensitiveFileGroupConfigImpl.this.getFileNameArray( index );
			SensitiveFileGroupConfigImpl.this.setFileNameArray( index, element );
			return existing;
		}

		/**
		 * AbstractList.add(e) calls add(size(), e), so an append through this list becomes an
		 * insert at the end.
		 */
		@Override
		public void add( int index, String element )
		{
			SensitiveFileGroupConfigImpl.this.insertFileName( index, element );
		}

		@Override
		public String remove( int index )
		{
			// The text is read before removal because the element is gone afterwards. Each of the
			// two calls takes the monitor on its own.
			String existing = SensitiveFileGroupConfigImpl.this.getFileNameArray( index );
			SensitiveFileGroupConfigImpl.this.removeFileName( index );
			return existing;
		}

		@Override
		public int size()
		{
			return SensitiveFileGroupConfigImpl.this.sizeOfFileNameArray();
		}
	}

	/**
	 * Live view of the fileName elements as XmlString values.
	 */
	private class XmlFileNameList extends AbstractList<XmlString>
	{

		/**
		 * Returns the store's XmlString node, so edits on it change the document directly.
		 */
		@Override
		public XmlString get( int index )
		{
			return SensitiveFileGroupConfigImpl.this.xgetFileNameArray( index );
		}

		@Override
		public XmlString set( int index, XmlString element )
		{
			XmlString existing = SensitiveFileGroupConfigImpl.this.xgetFileNameArray( index );
			SensitiveFileGroupConfigImpl.this.xsetFileNameArray( index, element );
			return existing;
		}

		@Override
		public void add( int index, XmlString element )
		{
			// Inserts an empty node at index and copies element's value into it. The list then
			// holds that new node, not element itself.
			SensitiveFileGroupConfigImpl.this.insertNewFileName( index ).set( element );
		}

		@Override
		public XmlString remove( int index )
		{
			XmlString existing = SensitiveFileGroupConfigImpl.this.xgetFileNameArray( index );
			SensitiveFileGroupConfigImpl.this.removeFileName( index );
			return existing;
		}

		@Override
		public int size()
		{
			return SensitiveFileGroupConfigImpl.this.sizeOfFileNameArray();
		}
	}
}
