/*
 * Base for model items backed by an XmlBeans config element. Name, description and id are read
 * from and written to that config. Changes to name, description and icon are announced through the
 * inherited property change support. Settings are built lazily on top of the parent's settings.
 * Release drops every property change listener.
 */
package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.config.ModelItemConfig;
import com.eviware.soapui.config.SettingsConfig;
import com.eviware.soapui.impl.wsdl.support.XmlBeansSettingsImpl;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.Releasable;
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.model.support.AbstractModelItem;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.support.UISupport;

import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.UUID;

import javax.swing.ImageIcon;

import org.apache.xmlbeans.XmlObject;

public abstract class AbstractWsdlModelItem<T extends ModelItemConfig> extends AbstractModelItem implements Releasable
{
	private T config;
	private final ModelItem parent;
	private ImageIcon icon;
	private XmlBeansSettingsImpl settings;

	protected AbstractWsdlModelItem(T config, ModelItem parent, String icon)
	{
		this.config = config;
		this.parent = parent;
		if (icon != null)
		{
			this.icon = UISupport.createImageIcon(icon);
		}
		// Items created without an id get a random UUID written into their config, so getId
		// returns the same value from then on.
		if (config != null && config.getId() == null)
		{
			config.setId(UUID.randomUUID().toString());
		}
	}

	public T getConfig()
	{
		return config;
	}

	protected void setConfig(T config)
	{
		this.config = config;
		// Clearing settings makes the next getSettings rebuild them from the new config.
		settings = null;
	}

	public String getId()
	{
		return config.getId();
	}

	public String getName()
	{
		return config.getName();
	}

	public void setName(String name)
	{
		String old = getName();
		config.setName(name);
		notifyPropertyChanged(NAME_PROPERTY, old, name);
	}

	public String getDescription()
	{
		return config.getDescription();
	}

	public void setDescription(String description)
	{
		String old = getDescription();
		config.setDescription(description);
		notifyPropertyChanged(DESCRIPTION_PROPERTY, old, description);
	}

	public ImageIcon getIcon()
	{
		return icon;
	}

	public void setIcon(ImageIcon icon)
	{
		ImageIcon old = this.icon;
		this.icon = icon;
		notifyPropertyChanged(ICON_PROPERTY, old, icon);
	}

	public Settings getSettings()
	{
		if (settings == null)
		{
			// Creates the settings element in the config when it is missing. The result inherits
			// from the parent's settings, or from none for an item without a parent.
			SettingsConfig settingsConfig = config.getSettings() != null ? config.getSettings() : config.addNewSettings();
			settings = new XmlBeansSettingsImpl(settingsConfig, parent == null ? null : parent.getSettings());
		}
		return settings;
	}

	public ModelItem getParent()
	{
		return parent;
	}

	/**
	 * Returns true only when configs has changed size since size was taken and the element at ix
	 * still has the given xml text. If the size is unchanged, it returns false at once. Otherwise
	 * the first element whose xml text matches is removed and false is returned. Example: size 3
	 * and configs now holding 2 with a match at ix 1 gives true; the same with ix 5 removes the
	 * first match and gives false.
	 */
	protected boolean removeModelItemFromConfig(List<? extends XmlObject> configs, String xmlText, int ix, int size)
	{
		if (configs.size() == size)
		{
			return false;
		}
		if (ix >= 0 && ix < configs.size() && xmlText.equals(configs.get(ix).xmlText()))
		{
			return true;
		}
		for (int i = 0; i < configs.size(); i++)
		{
			if (xmlText.equals(configs.get(i).xmlText()))
			{
				configs.remove(i);
				return false;
			}
		}
		return false;
	}

	public boolean dependsOn(ModelItem modelItem)
	{
		// Walks from this item up the parent chain, so an item depends on itself and on each of
		// its ancestors. Items are compared by identity.
		for (ModelItem item = this; item != null; item = item.getParent())
		{
			if (item == modelItem)
			{
				return true;
			}
		}
		return false;
	}

	public void release()
	{
		// The loop runs over the array returned by getPropertyChangeListeners, so removing
		// listeners inside it does not disturb the iteration.
		for (PropertyChangeListener listener : propertyChangeSupport.getPropertyChangeListeners())
		{
			propertyChangeSupport.removePropertyChangeListener(listener);
		}
	}

	protected <M extends ModelItem> M getWsdlModelItemByName(List<M> items, String name)
	{
		return ModelSupport.findModelItemByName(items, name);
	}

	/**
	 * Does nothing here; the given list is left as it is.
	 */
	public void initWsdlModelItemOrder(List<? extends AbstractWsdlModelItem> items)
	{
	}

	@Override
	public String toString()
	{
		return getName();
	}
}
