/*
 * Holds three boolean flags, "avg", "duration" and "failures", as optional child elements of a
 * result-filter element in the soapui config namespace, read and written directly in the backing
 * XmlBeans store. For each flag, the plain getter and setter convert to and from a Java boolean,
 * the x-prefixed pair works with the XmlBoolean node, isSet counts the children and unset removes
 * the first one. Every accessor locks the store's monitor and calls check_orphaned before touching
 * the store. No state is held in fields, so each read reflects the current document.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.LoadResultFilterConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML loadResultFilter(@http://eviware.com/soapui/config).
 *
 * This is a complex type.
 */
public class LoadResultFilterConfigImpl extends XmlComplexContentImpl implements LoadResultFilterConfig
{
	private static final long serialVersionUID = 1L;

	/**
	 * XmlBeans calls this with the bound schema type, which is handed to the base class.
	 */
	public LoadResultFilterConfigImpl( SchemaType sType )
	{
		super( sType );
	}

	/**
	 * Qualified names: a child matches only when both the namespace and the local name are equal.
	 */
	private static final QName AVG = new QName( "http://eviware.com/soapui/config", "avg" );
	private static final QName DURATION = new QName( "http://eviware.com/soapui/config", "duration" );
	private static final QName FAILURES = new QName( "http://eviware.com/soapui/config", "failures" );

	/**
	 * Gets the "avg" element
	 */
	public boolean getAvg()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			// Looks up the first "avg" child only.
			target = ( SimpleValue )get_store().find_element_user( AVG, 0 );
			// A missing "avg" reads as false, the same as an explicit false. With no avg element
			// or with an avg element holding false, getAvg() is false in both cases, and only
			// isSetAvg() tells them apart (false versus true).
			if( target == null )
			{
				return false;
			}
			// getBooleanValue reads the text as an XML Schema boolean, so the text "1" and the
			// text "true" both give true.
			return target.getBooleanValue();
		}
	}

	/**
	 * Gets (as xml) the "avg" element
	 */
	public XmlBoolean xgetAvg()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlBoolean target = null;
			// Returns null when the element is absent, unlike getAvg, which returns false.
			target = ( XmlBoolean )get_store().find_element_user( AVG, 0 );
			return target;
		}
	}

	/**
	 * True if has "avg" element
	 */
	public boolean isSetAvg()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().count_elements( AVG ) != 0;
		}
	}

	/**
	 * Sets the "avg" element
	 */
	public void setAvg( boolean avg )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			// Find-or-append: setAvg(true) followed by setAvg(false) leaves a single avg element
			// holding false, not two elements.
			target = ( SimpleValue )get_store().find_element_user( AVG, 0 );
			if( target == null )
			{
				target = ( SimpleValue )get_store().add_element_user( AVG );
			}
			target.setBooleanValue( avg );
		}
	}

	/**
	 * Sets (as xml) the "avg" element
	 */
	public void xsetAvg( XmlBoolean avg )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlBoolean target = null;
			target = ( XmlBoolean )get_store().find_element_user( AVG, 0 );
			if( target == null )
			{
				target = ( XmlBoolean )get_store().add_element_user( AVG );
			}
			// Writes the value of the given XmlBoolean into the stored node.
			target.set( avg );
		}
	}

	/**
	 * Unsets the "avg" element
	 */
	public void unsetAvg()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Only index 0 is removed, so any further "avg" children remain.
			get_store().remove_element( AVG, 0 );
		}
	}

	/**
	 * Gets the "duration" element
	 */
	public boolean getDuration()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_element_user( DURATION, 0 );
			if( target == null )
			{
				// As with avg, a missing "duration" is reported as false.
				return false;
			}
			return target.getBooleanValue();
		}
	}

	/**
	 * Gets (as xml) the "duration" element
	 */
	public XmlBoolean xgetDuration()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlBoolean target = null;
			// The raw node, or null when "duration" is absent.
			target = ( XmlBoolean )get_store().find_element_user( DURATION, 0 );
			return target;
		}
	}

	/**
	 * True if has "duration" element
	 */
	public boolean isSetDuration()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().count_elements( DURATION ) != 0;
		}
	}

	/**
	 * Sets the "duration" element
	 */
	public void setDuration( boolean duration )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			// Reuses an existing "duration" child before appending a new one.
			target = ( SimpleValue )get_store().find_element_user( DURATION, 0 );
			if( target == null )
			{
				target = ( SimpleValue )get_store().add_element_user( DURATION );
			}
			target.setBooleanValue( duration );
		}
	}

	/**
	 * Sets (as xml) the "duration" element
	 */
	public void xsetDuration( XmlBoolean duration )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlBoolean target = null;
			target = ( XmlBoolean )get_store().find_element_user( DURATION, 0 );
			if( target == null )
			{
				target = ( XmlBoolean )get_store().add_element_user( DURATION );
			}
			target.set( duration );
		}
	}

	/**
	 * Unsets the "duration" element
	 */
	public void unsetDuration()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Removes the first "duration" child only.
			get_store().remove_element( DURATION, 0 );
		}
	}

	/**
	 * Gets the "failures" element
	 */
	public boolean getFailures()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_element_user( FAILURES, 0 );
			if( target == null )
			{
				// A missing "failures" is also reported as false, so check isSetFailures to tell
				// an absent flag from false.
				return false;
			}
			return target.getBooleanValue();
		}
	}

	/**
	 * Gets (as xml) the "failures" element
	 */
	public XmlBoolean xgetFailures()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlBoolean target = null;
			target = ( XmlBoolean )get_store().find_element_user( FAILURES, 0 );
			return target;
		}
	}

	/**
	 * True if has "failures" element
	 */
	public boolean isSetFailures()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().count_elements( FAILURES ) != 0;
		}
	}

	/**
	 * Sets the "failures" element
	 */
	public void setFailures( boolean failures )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			// Same find-or-append step, so there is never more than the existing first "failures"
			// child after a set.
			target = ( SimpleValue )get_store().find_element_user( FAILURES, 0 );
			if( target == null )
			{
				target = ( SimpleValue )get_store().add_element_user( FAILURES );
			}
			target.setBooleanValue( failures );
		}
	}

	/**
	 * Sets (as xml) the "failures" element
	 */
	public void xsetFailures( XmlBoolean failures )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlBoolean target = null;
			target = ( XmlBoolean )get_store().find_element_user( FAILURES, 0 );
			if( target == null )
			{
				target = ( XmlBoolean )get_store().add_element_user( FAILURES );
			}
			// Copies the value of the given XmlBoolean into the stored node.
			target.set( failures );
		}
	}

	/**
	 * Unsets the "failures" element
	 */
	public void unsetFailures()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Removes only the first "failures" child, after which getFailures falls back to false
			// unless another child follows.
			get_store().remove_element( FAILURES, 0 );
		}
	}
}
