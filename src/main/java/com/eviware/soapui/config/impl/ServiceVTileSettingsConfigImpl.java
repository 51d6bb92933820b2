/*
 * Typed XMLBeans access to two optional child elements, tableSettings and searchSettings, of a
 * ServiceV tile settings element. Each element has the same five operations (get, isSet, set,
 * addNew and unset), all working on the store under its monitor and only on the first occurrence
 * at index 0. Callers can test isSet before get, or call addNew to create an empty child and then
 * fill it in.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.ColumnListConfig;
import com.eviware.soapui.config.SearchSettingsConfig;
import com.eviware.soapui.config.ServiceVTileSettingsConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ServiceVTileSettingsConfigImpl extends XmlComplexContentImpl implements ServiceVTileSettingsConfig
{
	private static final long serialVersionUID = 1L;
	private static final QName TABLESETTINGS$0 = new QName("http://eviware.com/soapui/config", "tableSettings");
	private static final QName SEARCHSETTINGS$2 = new QName("http://eviware.com/soapui/config", "searchSettings");

	public ServiceVTileSettingsConfigImpl(SchemaType sType)
	{
		super(sType);
	}

	public ColumnListConfig getTableSettings()
	{
		synchronized(monitor()) 
		{
			check_orphaned();
			ColumnListConfig target = null;
			target = (ColumnListConfig)get_store().find_element_user(TABLESETTINGS$0, 0);
			if(target == null)
				return null;
			return target;
		}
	}

	public boolean isSetTableSettings()
	{
		synchronized(monitor()) 
		{
			check_orphaned();
			// Counting rather than fetching tests presence without a cast; zero means the optional
			// element is absent and get would return null.
			return get_store().count_elements(TABLESETTINGS$0) != 0;
		}
	}

	public void setTableSettings(ColumnListConfig tableSettings)
	{
		// Kind 1 is the helper's single-element mode: it writes into index 0 and adds the element
		// when none exists.
		generatedSetterHelperImpl(tableSettings, TABLESETTINGS$0, 0, (short)1);
	}

	public ColumnListConfig addNewTableSettings()
	{
		synchronized(monitor()) 
		{
			check_orphaned();
			ColumnListConfig target = null;
			// Appends a fresh element on each call, so calling it while one already exists leaves
			// two, and the getter still reads only the first.
			target = (ColumnListConfig)get_store().add_element_user(TABLESETTINGS$0);
			return target;
		}
	}

	public void unsetTableSettings()
	{
		synchronized(monitor()) 
		{
			check_orphaned();
			get_store().remove_element(TABLESETTINGS$0, 0);
		}
	}

	public SearchSettingsConfig getSearchSettings()
	{
		synchronized(monitor()) 
		{
			check_orphaned();
			SearchSettingsConfig target = null;
			target = (SearchSettingsConfig)get_store().find_element_user(SEARCHSETTINGS$2, 0);
			if(target == null)
				return null;
			return target;
		}
	}

	public boolean isSetSearchSettings()
	{
		synchronized(monitor()) 
		{
			check_orphaned();
			return get_store().count_elements(SEARCHSETTINGS$2) != 0;
		}
	}

	public void setSearchSettings(SearchSettingsConfig searchSettings)
	{
		generatedSetterHelperImpl(searchSettings, SEARCHSETTINGS$2, 0, (short)1);
	}

	public SearchSettingsConfig addNewSearchSettings()
	{
		synchronized(monitor()) 
		{
			check_orphaned();
			SearchSettingsConfig target = null;
			target = (SearchSettingsConfig)get_store().add_element_user(SEARCHSETTINGS$2);
			return target;
		}
	}

	public void unsetSearchSettings()
	{
		synchronized(monitor()) 
		{
			check_orphaned();
			get_store().remove_element(SEARCHSETTINGS$2, 0);
		}
	}
}
