/*
 * Holds a repeated sequence of namespaced property elements and exposes it both as indexed
 * accessors over the XMLBeans store and as a java.util.List view. The view returned by
 * getPropertyList keeps no elements of its own: get, set, add, remove and size each call back into
 * the indexed methods here, so it reflects the current store. The deprecated array getter returns
 * a snapshot instead.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.PropertyConfig;
import com.eviware.loadui.config.PropertyListConfig;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PropertyListConfigImpl extends XmlComplexContentImpl implements PropertyListConfig
{
	private static final long serialVersionUID = 1L;
	private static final QName PROPERTY$0 = new QName( "http://eviware.com/loadui/config", "property" );

	public PropertyListConfigImpl( SchemaType sType )
	{
		super( sType );
	}

	public List<PropertyConfig> getPropertyList()
	{
		// Each list operation locks only inside the accessors it calls. Compound steps, such as
		// set reading the old element and then writing, are therefore not one atomic action.
		final class PropertyList extends AbstractList<PropertyConfig>
		{
			@Override
			public PropertyConfig get( int i )
			{
				return getPropertyArray( i );
			}

			@Override
			public PropertyConfig set( int i, PropertyConfig o )
			{
				PropertyConfig old = getPropertyArray( i );
				setPropertyArray( i, o );
				return old;
			}

			@Override
			public void add( int i, PropertyConfig o )
			{
				// Inserts an empty element at index i, shifting later ones up, and then copies the
				// content of o into it; the list then holds the new element, not o itself.
				insertNewProperty( i ).set( o );
			}

			@Override
			public PropertyConfig remove( int i )
			{
				PropertyConfig old = getPropertyArray( i );
				removeProperty( i );
				return old;
			}

			@Override
			public int size()
			{
				return sizeOfPropertyArray();
			}
		}

		synchronized( monitor() )
		{
			check_orphaned();
			return new PropertyList();
		}
	}

	/**
	 * Collects all property elements into a new array; later changes to the store are not
	 * reflected in it.
	 */
	@Deprecated
	public PropertyConfig[] getPropertyArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			List<PropertyConfig> targetList = new ArrayList<PropertyConfig>();
			get_store().find_all_element_users( PROPERTY$0, targetList );
			PropertyConfig[] result = new PropertyConfig[targetList.size()];
			targetList.toArray( result );
			return result;
		}
	}

	public PropertyConfig getPropertyArray( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			PropertyConfig target = null;
			// A missing element at i becomes IndexOutOfBoundsException; for example, with three
			// properties, i = 3 throws.
			target = ( PropertyConfig )get_store().find_element_user( PROPERTY$0, i );
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	public int sizeOfPropertyArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().count_elements( PROPERTY$0 );
		}
	}

	/**
	 * Replaces the whole sequence with the given array through the base helper; the orphan check
	 * here runs outside the monitor.
	 */
	public void setPropertyArray( PropertyConfig[] propertyArray )
	{
		check_orphaned();
		arraySetterHelper( propertyArray, PROPERTY$0 );
	}

	public void setPropertyArray( int i, PropertyConfig property )
	{
		generatedSetterHelperImpl( property, PROPERTY$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM );
	}

	public PropertyConfig insertNewProperty( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			PropertyConfig target = null;
			target = ( PropertyConfig )get_store().insert_element_user( PROPERTY$0, i );
			return target;
		}
	}

	public PropertyConfig addNewProperty()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			PropertyConfig target = null;
			target = ( PropertyConfig )get_store().add_element_user( PROPERTY$0 );
			return target;
		}
	}

	public void removeProperty( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			get_store().remove_element( PROPERTY$0, i );
		}
	}
}
