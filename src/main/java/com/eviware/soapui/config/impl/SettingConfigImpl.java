/*
 * Models a setting element whose text is a string value and which may carry an unqualified id
 * attribute. The string content comes from the inherited holder, while the methods here read,
 * write, test and remove the attribute through the store under its monitor. The x-prefixed
 * variants work with the typed XmlString instead of a plain String.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.SettingConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;

public class SettingConfigImpl extends JavaStringHolderEx implements SettingConfig
{
	private static final long serialVersionUID = 1L;
	private static final QName ID$0 = new QName("", "id");

	public SettingConfigImpl(SchemaType sType)
	{
		// True is the holder's complex-type flag, needed because the element has an attribute
		// besides its text.
		super(sType, true);
	}

	protected SettingConfigImpl(SchemaType sType, boolean b)
	{
		super(sType, b);
	}

	public String getId()
	{
		synchronized(monitor()) 
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue)get_store().find_attribute_user(ID$0);
			if(target == null)
				return null;
			return target.getStringValue();
		}
	}

	public XmlString xgetId()
	{
		synchronized(monitor()) 
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString)get_store().find_attribute_user(ID$0);
			return target;
		}
	}

	public boolean isSetId()
	{
		synchronized(monitor()) 
		{
			check_orphaned();
			return get_store().find_attribute_user(ID$0) != null;
		}
	}

	public void setId(String id)
	{
		synchronized(monitor()) 
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue)get_store().find_attribute_user(ID$0);
			// Creates the attribute on first write, so setId works whether or not an id was
			// already present.
			if(target == null)
				target = (SimpleValue)get_store().add_attribute_user(ID$0);
			target.setStringValue(id);
		}
	}

	public void xsetId(XmlString id)
	{
		synchronized(monitor()) 
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString)get_store().find_attribute_user(ID$0);
			if(target == null)
				target = (XmlString)get_store().add_attribute_user(ID$0);
			target.set(id);
		}
	}

	public void unsetId()
	{
		synchronized(monitor()) 
		{
			check_orphaned();
			get_store().remove_attribute(ID$0);
		}
	}
}
