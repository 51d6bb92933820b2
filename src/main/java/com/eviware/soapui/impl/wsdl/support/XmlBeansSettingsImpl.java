/*
 * Keeps settings as id and string-value entries in a SettingsConfig list, layered over an optional
 * parent. Reads look in this list first and fall back to the parent only when the list has no
 * entry for the id. Writes and removals change only this list. Boolean and long values are stored
 * as their string forms through the same string methods.
 */
package com.eviware.soapui.impl.wsdl.support;

import com.eviware.soapui.config.SettingConfig;
import com.eviware.soapui.config.SettingsConfig;
import com.eviware.soapui.model.settings.Settings;

public class XmlBeansSettingsImpl implements Settings
{
	private final SettingsConfig config;
	private final Settings parent;

	public XmlBeansSettingsImpl(SettingsConfig config, Settings parent)
	{
		this.config = config;
		this.parent = parent;
	}

	/**
	 * Scans the list in order and returns the first entry with this id, or null when there is
	 * none.
	 */
	private SettingConfig find(String id)
	{
		for (SettingConfig setting : config.getSettingList())
		{
			if (id.equals(setting.getId()))
			{
				return setting;
			}
		}
		return null;
	}

	public String getString(String id, String defaultValue)
	{
		SettingConfig setting = find(id);
		if (setting != null)
		{
			return setting.getStringValue();
		}
		return parent == null ? defaultValue : parent.getString(id, defaultValue);
	}

	public void setString(String id, String value)
	{
		SettingConfig setting = find(id);
		if (value == null)
		{
			clearSetting(id);
			return;
		}
		if (setting == null)
		{
			setting = config.addNewSetting();
			setting.setId(id);
		}
		setting.setStringValue(value);
	}

	public boolean getBoolean(String id, boolean defaultValue)
	{
		String value = getString(id, null);
		// Boolean.parseBoolean gives true only for "true" in any case, so a stored "yes" reads as
		// false.
		return value == null ? defaultValue : Boolean.parseBoolean(value);
	}

	public void setBoolean(String id, boolean value)
	{
		setString(id, Boolean.toString(value));
	}

	/**
	 * A stored value that is not a number, such as "abc", gives the default and does not fall
	 * through to the parent. A value of " 42 " reads as 42 after trimming.
	 */
	public long getLong(String id, long defaultValue)
	{
		String value = getString(id, null);
		if (value == null)
		{
			return defaultValue;
		}
		try
		{
			return Long.parseLong(value.trim());
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}

	public void setLong(String id, long value)
	{
		setString(id, Long.toString(value));
	}

	public boolean isSet(String id)
	{
		return find(id) != null;
	}

	public void clearSetting(String id)
	{
		for (int i = 0; i < config.sizeOfSettingArray(); i++)
		{
			if (id.equals(config.getSettingArray(i).getId()))
			{
				config.removeSetting(i);
				return;
			}
		}
	}
}
