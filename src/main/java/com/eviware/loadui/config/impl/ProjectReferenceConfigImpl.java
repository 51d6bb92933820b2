/*
 * Reads and writes one project-reference XML element through the XMLBeans store. The element has
 * an optional namespaced attributes child that holds a property list, plus unqualified label,
 * project-file, enabled and project-id attributes. Each getter looks the node up in the store and
 * converts it. Each setter finds the attribute, or adds it first, and then writes, so callers
 * never create attributes beforehand. Every accessor except setAttributes locks on monitor() and
 * calls check_orphaned() before touching the store, so access to one document is serialized and
 * fails once this object is detached.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.ProjectReferenceConfig;
import com.eviware.loadui.config.PropertyListConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ProjectReferenceConfigImpl extends XmlComplexContentImpl implements ProjectReferenceConfig
{
	private static final long serialVersionUID = 1L;
	/**
	 * The child element is qualified with the config namespace, while the four attributes below
	 * use the empty namespace, as unqualified attributes.
	 */
	private static final QName ATTRIBUTES$0 = new QName( "http://eviware.com/loadui/config", "attributes" );
	private static final QName LABEL$2 = new QName( "", "label" );
	private static final QName PROJECTFILE$4 = new QName( "", "project-file" );
	private static final QName ENABLED$6 = new QName( "", "enabled" );
	private static final QName PROJECTID$8 = new QName( "", "project-id" );

	public ProjectReferenceConfigImpl( SchemaType sType )
	{
		super( sType );
	}

	/**
	 * Returns the child at index 0, or null when the element has none; addNewAttributes or
	 * setAttributes create it.
	 */
	public PropertyListConfig getAttributes()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			PropertyListConfig target = null;
			target = ( PropertyListConfig )get_store().find_element_user( ATTRIBUTES$0, 0 );
			if( target == null )
			{
				return null;
			}
			return target;
		}
	}

	/**
	 * Delegates to the base-class helper, treating the child as a single-occurrence element at
	 * index 0; unlike the other accessors, this method does not itself take the monitor.
	 */
	public void setAttributes( PropertyListConfig attributes )
	{
		generatedSetterHelperImpl( attributes, ATTRIBUTES$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON );
	}

	/**
	 * Adds a fresh, empty attributes child to the store and returns it so the caller can fill it
	 * in place.
	 */
	public PropertyListConfig addNewAttributes()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			PropertyListConfig target = null;
			target = ( PropertyListConfig )get_store().add_element_user( ATTRIBUTES$0 );
			return target;
		}
	}

	/**
	 * Returns null when the attribute is absent; unlike getEnabled there is no schema-default
	 * lookup here.
	 */
	public String getLabel()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_attribute_user( LABEL$2 );
			if( target == null )
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Typed view of the same attribute; it is null when the attribute is absent, so callers must
	 * check before using it.
	 */
	public XmlString xgetLabel()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			target = ( XmlString )get_store().find_attribute_user( LABEL$2 );
			return target;
		}
	}

	/**
	 * Creates the attribute on first use and then overwrites its value; there is no unset for
	 * label, so once written it can be changed but not removed through this class.
	 */
	public void setLabel( String label )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_attribute_user( LABEL$2 );
			if( target == null )
			{
				target = ( SimpleValue )get_store().add_attribute_user( LABEL$2 );
			}
			target.setStringValue( label );
		}
	}

	/**
	 * Copies the value of the given XmlString into the stored attribute rather than storing the
	 * passed object.
	 */
	public void xsetLabel( XmlString label )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			target = ( XmlString )get_store().find_attribute_user( LABEL$2 );
			if( target == null )
			{
				target = ( XmlString )get_store().add_attribute_user( LABEL$2 );
			}
			target.set( label );
		}
	}

	public String getProjectFile()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_attribute_user( PROJECTFILE$4 );
			if( target == null )
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	public XmlString xgetProjectFile()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			target = ( XmlString )get_store().find_attribute_user( PROJECTFILE$4 );
			return target;
		}
	}

	public void setProjectFile( String projectFile )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_attribute_user( PROJECTFILE$4 );
			if( target == null )
			{
				target = ( SimpleValue )get_store().add_attribute_user( PROJECTFILE$4 );
			}
			target.setStringValue( projectFile );
		}
	}

	public void xsetProjectFile( XmlString projectFile )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			target = ( XmlString )get_store().find_attribute_user( PROJECTFILE$4 );
			if( target == null )
			{
				target = ( XmlString )get_store().add_attribute_user( PROJECTFILE$4 );
			}
			target.set( projectFile );
		}
	}

	/**
	 * Resolution order is the explicit attribute, then the schema default for enabled, then false.
	 * For example, with no attribute and a schema default of true this returns true; with neither
	 * it returns false.
	 */
	public boolean getEnabled()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_attribute_user( ENABLED$6 );
			if( target == null )
			{
				target = ( SimpleValue )get_default_attribute_value( ENABLED$6 );
			}
			if( target == null )
			{
				return false;
			}
			return target.getBooleanValue();
		}
	}

	/**
	 * Uses the same fallback as getEnabled but without the final false, so this returns null when
	 * neither the attribute nor a schema default exists.
	 */
	public XmlBoolean xgetEnabled()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlBoolean target = null;
			target = ( XmlBoolean )get_store().find_attribute_user( ENABLED$6 );
			if( target == null )
			{
				target = ( XmlBoolean )get_default_attribute_value( ENABLED$6 );
			}
			return target;
		}
	}

	/**
	 * Checks only for an explicit attribute; a value supplied by the schema default counts as
	 * unset.
	 */
	public boolean isSetEnabled()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().find_attribute_user( ENABLED$6 ) != null;
		}
	}

	public void setEnabled( boolean enabled )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_attribute_user( ENABLED$6 );
			if( target == null )
			{
				target = ( SimpleValue )get_store().add_attribute_user( ENABLED$6 );
			}
			target.setBooleanValue( enabled );
		}
	}

	public void xsetEnabled( XmlBoolean enabled )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlBoolean target = null;
			target = ( XmlBoolean )get_store().find_attribute_user( ENABLED$6 );
			if( target == null )
			{
				target = ( XmlBoolean )get_store().add_attribute_user( ENABLED$6 );
			}
			target.set( enabled );
		}
	}

	/**
	 * After removal, getEnabled falls back to the schema default again.
	 */
	public void unsetEnabled()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			get_store().remove_attribute( ENABLED$6 );
		}
	}

	/**
	 * Returns null when absent; unlike label, the id has isSet and unset companions, so it can be
	 * tested for and removed.
	 */
	public String getProjectId()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_attribute_user( PROJECTID$8 );
			if( target == null )
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	public XmlString xgetProjectId()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			target = ( XmlString )get_store().find_attribute_user( PROJECTID$8 );
			return target;
		}
	}

	public boolean isSetProjectId()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().find_attribute_user( PROJECTID$8 ) != null;
		}
	}

	public void setProjectId( String projectId )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_attribute_user( PROJECTID$8 );
			if( target == null )
			{
				target = ( SimpleValue )get_store().add_attribute_user( PROJECTID$8 );
			}
			target.setStringValue( projectId );
		}
	}

	public void xsetProjectId( XmlString projectId )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			target = ( XmlString )get_store().find_attribute_user( PROJECTID$8 );
			if( target == null )
			{
				target = ( XmlString )get_store().add_attribute_user( PROJECTID$8 );
			}
			target.set( projectId );
		}
	}

	public void unsetProjectId()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			get_store().remove_attribute( PROJECTID$8 );
		}
	}
}
