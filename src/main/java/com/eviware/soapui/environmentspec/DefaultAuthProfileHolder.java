/*
 * Reads and writes a model item's auth profile name through a config adapter, always under the
 * Default environment id, so every call reaches the same entry. release drops both references, so
 * the holder must not be used after it.
 */
package com.eviware.soapui.environmentspec;

import com.eviware.soapui.impl.AuthRepository.AuthProfileHolder;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.Releasable;

public class DefaultAuthProfileHolder<T> implements AuthProfileHolder, Releasable {
	/**
	 * The environment id used for every read and write made by this holder.
	 */
	public static final String DEFAULT_ENVIRONMENT_ID = "Default";

	private ModelItem modelItem;
	private DefaultAuthProfileHolderConfigAdapter<?> configAdapter;

	public DefaultAuthProfileHolder(ModelItem modelItem, DefaultAuthProfileHolderConfigAdapter<?> configAdapter) {
		this.modelItem = modelItem;
		this.configAdapter = configAdapter;
	}

	public ModelItem getModelItem() {
		return modelItem;
	}

	@Override
	public String getAuthProfile() {
		return configAdapter.getAuthProfile(DEFAULT_ENVIRONMENT_ID);
	}

	@Override
	public void setAuthProfile(String authProfile) {
		configAdapter.setAuthProfile(DEFAULT_ENVIRONMENT_ID, authProfile);
	}

	@Override
	public void release() {
		modelItem = null;
		configAdapter = null;
	}
}
