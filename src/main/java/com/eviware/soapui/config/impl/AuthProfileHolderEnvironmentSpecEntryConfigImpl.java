/*
 * Reads and writes the single "authProfile" text child of an authProfileHolderEnvironmentSpecEntry
 * XML element, both as a plain String and as an XmlString. Each method checks that the object is
 * still attached and then works on the first authProfile child under the monitor() lock. The
 * setters create that child when it is absent, and unsetAuthProfile removes it.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML authProfileHolderEnvironmentSpecEntry(@http://eviware.com/soapui/config).
 *
 * This is a complex type.
 */
public class AuthProfileHolderEnvironmentSpecEntryConfigImpl extends BaseEnvironmentSpecEntryConfigImpl
	implements AuthProfileHolderEnvironmentSpecEntryConfig
{
	private static final long serialVersionUID = 1L;
	
	public AuthProfileHolderEnvironmentSpecEntryConfigImpl(SchemaType sType)
	{
		super(sType);
	}
	
	/**
	 * Qualified name each accessor passes to the store to find, count, add or remove the
	 * authProfile child.
	 */
	private static final QName AUTHPROFILE_QNAME = new QName("http://eviware.com/soapui/config", "authProfile");
	
	
	/**
	 * Gets the "authProfile" element
	 */
	@Override
	public String getAuthProfile()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(AUTHPROFILE_QNAME, 0);
			// A missing element reads as null, so callers can tell an absent element from empty
			// text.
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}
	
	/**
	 * Gets (as xml) the "authProfile" element
	 */
	@Override
	public org.apache.xmlbeans.XmlString xgetAuthProfile()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(AUTHPROFILE_QNAME, 0);
			// The store's null for a missing element is returned as is, matching getAuthProfile's
			// null for absence.
			return target;
		}
	}
	
	/**
	 * True if has "authProfile" element
	 */
	@Override
	public boolean isSetAuthProfile()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Counts matching children, so the result is true whenever at least one is present.
			return get_store().count_elements(AUTHPROFILE_QNAME) != 0;
		}
	}
	
	/**
	 * Sets the "authProfile" element
	 */
	@Override
	public void setAuthProfile(String authProfile)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(AUTHPROFILE_QNAME, 0);
			// The element is created on first use, so after setAuthProfile, isSetAuthProfile
			// returns true.
			if (target == null)
			{
				target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(AUTHPROFILE_QNAME);
			}
			target.setStringValue(authProfile);
		}
	}
	
	/**
	 * Sets (as xml) the "authProfile" element
	 */
	@Override
	public void xsetAuthProfile(org.apache.xmlbeans.XmlString authProfile)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(AUTHPROFILE_QNAME, 0);
			if (target == null)
			{
				target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(AUTHPROFILE_QNAME);
			}
			// Copies the given XmlString's content into the existing or newly added child instead
			// of attaching the given object.
			target.set(authProfile);
		}
	}
	
	/**
	 * Unsets the "authProfile" element
	 */
	@Override
	public void unsetAuthProfile()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes only the first authProfile child, the one at index 0.
			get_store().remove_element(AUTHPROFILE_QNAME, 0);
		}
	}
}
