package com.eviware.soapui.impl.AuthRepository.DataEntry;

import com.eviware.soapui.model.ModelItem;

/* An entry (auth profile) of the project's auth repository. */
public interface BaseDataEntry extends ModelItem
{
	void setName( String name );

	void setDescription( String description );
}
