/*
 * Passes config, parent and icon path straight to AbstractWsdlModelItem and adds no members, so
 * subclasses such as WsdlProject get all behaviour from there.
 */
package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.config.ModelItemConfig;
import com.eviware.soapui.model.ModelItem;

public abstract class AbstractTestPropertyHolderWsdlModelItem<T extends ModelItemConfig> extends AbstractWsdlModelItem<T>
{
	protected AbstractTestPropertyHolderWsdlModelItem( T config, ModelItem parent, String icon )
	{
		super( config, parent, icon );
	}
}
