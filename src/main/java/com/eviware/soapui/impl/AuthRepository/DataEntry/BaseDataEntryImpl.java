package com.eviware.soapui.impl.AuthRepository.DataEntry;

import com.eviware.soapui.config.BaseDataEntryConfig;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.Releasable;
import com.eviware.soapui.model.propertyexpansion.PropertyExpansion;
import com.eviware.soapui.model.propertyexpansion.PropertyExpansionContainer;
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.model.support.AbstractModelItem;
import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.event.ReadyApiMessage;

import javax.swing.ImageIcon;

/* Base class for entries */
public class BaseDataEntryImpl extends AbstractModelItem implements Releasable, BaseDataEntry, PropertyExpansionContainer {

	/**
	 * The config is the only store for name and description. The getters and setters read and
	 * write it directly and keep no copy.
	 */
	protected final BaseDataEntryConfig baseEntryConfig;
	private ModelItem parentModelItem;

	// Constructor.
	public BaseDataEntryImpl(BaseDataEntryConfig baseEntryConfig, ModelItem parentModelItem){
		super();
		this.parentModelItem = parentModelItem;
		this.baseEntryConfig = baseEntryConfig;
	}

	/* Returns reference to config. For use by subclasses if necessary. */
	protected BaseDataEntryConfig getBaseEntryConfig(){
		return baseEntryConfig;
    }

	// Returns a trimmed string, but also checks for nulls.
	protected String safeTrim(String inputString) {
		// Null passes through as null instead of becoming an empty string, so callers can still
		// tell "not set" from "blank".
		return ( inputString == null ? null : inputString.trim());
    }

	/**
	 * Release any resources held by the ModelItem;
	 */
	@Override
	public void release(){}

	/**
	 * Returns the name of this object.
	 * 
	 * @return The name of this object, not necessarily unique, but useful for
	 *         display purposes.
	 */
	@Override
	public String getName(){
		return baseEntryConfig.getName();
	}

	@Override
	public String getId() {
		// The id is not stored in the config; it comes from hashCode(), so it is only as stable
		// and unique as that value is for this object.
		return String.valueOf(this.hashCode());
	}

	/**
	 * Returns an icon associated with this object.
	 * 
	 * @return An icon for visual representation of this object.
	 */
	@Override
	public ImageIcon getIcon(){
		return UISupport.createImageIcon("/com/eviware/soapui/impl/AuthRepository/oauth2-32.png");
	}

	// Implement ModelItem

	/**
	 * Returns a description for this object.
	 * 
	 * @return A human readable, one-line description of the contents and/or
	 *         purpuse of this object.
	 */
	@Override
	public String getDescription(){
		return baseEntryConfig.getDescription();
	}

	@Override
	public Settings getSettings(){
		return ApplicationEnvironment.getSettings();
	}

	@Override
	public ModelItem getParent(){
		return parentModelItem;
	}

	@Override
	protected ReadyApiMessage createEventBusMessage(String property,
            Object oldValue, Object newValue) {
		// No event bus message is built when a property of an entry changes.
		return null;
	}

	@Override
	public void setName(String name)
	{
		String currentValue = baseEntryConfig.getName();
		// A null name throws NullPointerException here. The config is written only when the value
		// differs, so setting the same name again leaves it untouched.
		if (!name.equals(currentValue))
		{
			baseEntryConfig.setName(name);
		}
	}

	@Override
	public void setDescription(String description)
	{
		String currentValue = baseEntryConfig.getDescription();
		// A null description throws NullPointerException here, and the config is written only when
		// the value actually changes.
		if (!description.equals(currentValue))
		{
			baseEntryConfig.setDescription(description);
		}
	}

	@Override
	public PropertyExpansion[] getPropertyExpansions()
	{
		return new PropertyExpansion[0];
	}
}
