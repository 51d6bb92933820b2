package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.DashboardDateFilterConfig;
import com.eviware.soapui.config.SecureTileResultFilterConfig;
import com.eviware.soapui.config.SecureTileSettingsConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class SecureTileSettingsConfigImpl extends XmlComplexContentImpl implements SecureTileSettingsConfig
{
	private static final long serialVersionUID = 1L;
	/**
	 * These QNames are the only keys used against the store; renaming one changes which element
	 * every matching accessor reads or writes.
	 */
	private static final QName MODE$0 = new QName( "http://eviware.com/soapui/config", "mode" );
	private static final QName SCAN$2 = new QName( "http://eviware.com/soapui/config", "scan" );
	private static final QName PROJECT$4 = new QName( "http://eviware.com/soapui/config", "project" );
	private static final QName FILTER$6 = new QName( "http://eviware.com/soapui/config", "filter" );

	/**
	 * Built by the XmlBeans type system from the schema type, not directly by callers.
	 */
	public SecureTileSettingsConfigImpl( SchemaType sType )
	{
		super( sType );
	}

	public DashboardDateFilterConfig getMode()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			DashboardDateFilterConfig target = null;
			target = ( DashboardDateFilterConfig )get_store().find_element_user( MODE$0, 0 );
			// An absent mode element yields null rather than an empty default, so callers should
			// check isSetMode() or test for null.
			if( target == null )
			{
				return null;
			}
			return target;
		}
	}

	public boolean isSetMode()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().count_elements( MODE$0 ) != 0;
		}
	}

	public void setMode( DashboardDateFilterConfig mode )
	{
		// Delegates to the library's singleton setter helper, which targets the element at index 0
		// instead of appending another.
		generatedSetterHelperImpl( mode, MODE$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON );
	}

	public DashboardDateFilterConfig addNewMode()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			DashboardDateFilterConfig target = null;
			// Unlike setMode, this always appends, so calling it when mode already exists leaves
			// two mode elements while getMode still returns only the first.
			target = ( DashboardDateFilterConfig )get_store().add_element_user( MODE$0 );
			return target;
		}
	}

	public void unsetMode()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Removes only the first mode element.
			get_store().remove_element( MODE$0, 0 );
		}
	}

	public String getScan()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_element_user( SCAN$2, 0 );
			if( target == null )
			{
				return null;
			}
			// Returns the element's text content as a string rather than the node itself.
			return target.getStringValue();
		}
	}

	/**
	 * Returns the live typed node, or null when scan is absent, so callers can inspect or edit it
	 * in place.
	 */
	public XmlString xgetScan()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			target = ( XmlString )get_store().find_element_user( SCAN$2, 0 );
			return target;
		}
	}

	public boolean isSetScan()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().count_elements( SCAN$2 ) != 0;
		}
	}

	public void setScan( String scan )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_element_user( SCAN$2, 0 );
			// Find-or-create keeps at most one scan element when starting from zero or one, since
			// an existing first element is overwritten rather than duplicated.
			if( target == null )
			{
				target = ( SimpleValue )get_store().add_element_user( SCAN$2 );
			}
			target.setStringValue( scan );
		}
	}

	/**
	 * Same find-or-create path as setScan, but copies the content of a typed value instead of a
	 * string.
	 */
	public void xsetScan( XmlString scan )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			target = ( XmlString )get_store().find_element_user( SCAN$2, 0 );
			if( target == null )
			{
				target = ( XmlString )get_store().add_element_user( SCAN$2 );
			}
			target.set( scan );
		}
	}

	/**
	 * Removes only the first scan element.
	 */
	public void unsetScan()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			get_store().remove_element( SCAN$2, 0 );
		}
	}

	/**
	 * Project follows the same string pattern as scan: null when absent, text content otherwise.
	 */
	public String getProject()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_element_user( PROJECT$4, 0 );
			if( target == null )
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Typed, live node for project, or null when absent.
	 */
	public XmlString xgetProject()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			target = ( XmlString )get_store().find_element_user( PROJECT$4, 0 );
			return target;
		}
	}

	public boolean isSetProject()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().count_elements( PROJECT$4 ) != 0;
		}
	}

	/**
	 * Reuses the first project element if present, otherwise appends one, then writes the text.
	 */
	public void setProject( String project )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_element_user( PROJECT$4, 0 );
			if( target == null )
			{
				target = ( SimpleValue )get_store().add_element_user( PROJECT$4 );
			}
			target.setStringValue( project );
		}
	}

	/**
	 * Typed counterpart of setProject, using the same find-or-create step.
	 */
	public void xsetProject( XmlString project )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			target = ( XmlString )get_store().find_element_user( PROJECT$4, 0 );
			if( target == null )
			{
				target = ( XmlString )get_store().add_element_user( PROJECT$4 );
			}
			target.set( project );
		}
	}

	public void unsetProject()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			get_store().remove_element( PROJECT$4, 0 );
		}
	}

	/**
	 * Null when no filter element exists.
	 */
	public SecureTileResultFilterConfig getFilter()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SecureTileResultFilterConfig target = null;
			target = ( SecureTileResultFilterConfig )get_store().find_element_user( FILTER$6, 0 );
			if( target == null )
			{
				return null;
			}
			return target;
		}
	}

	public boolean isSetFilter()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().count_elements( FILTER$6 ) != 0;
		}
	}

	/**
	 * Replaces or creates the first filter element through the same singleton helper as setMode.
	 */
	public void setFilter( SecureTileResultFilterConfig filter )
	{
		generatedSetterHelperImpl( filter, FILTER$6, 0,
				org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON );
	}

	/**
	 * Always appends a new, empty filter element, even if one already exists.
	 */
	public SecureTileResultFilterConfig addNewFilter()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SecureTileResultFilterConfig target = null;
			target = ( SecureTileResultFilterConfig )get_store().add_element_user( FILTER$6 );
			return target;
		}
	}

	/**
	 * Removes only the first filter element.
	 */
	public void unsetFilter()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			get_store().remove_element( FILTER$6, 0 );
		}
	}
}
