/*
 * A model item for an auth profile entry whose name and description can be changed.
 */
package com.eviware.soapui.impl.AuthRepository.DataEntry;

import com.eviware.soapui.model.ModelItem;

public interface BaseDataEntry extends ModelItem
{
	void setName( String name );

	void setDescription( String description );
}
