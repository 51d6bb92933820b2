/*
 * An action that also decides, for each mock service, whether it can be offered for that service.
 */
package com.eviware.soapui.impl;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.mock.GenericMockService;
import com.eviware.soapui.support.action.SoapUIAction;

public interface VirtActionSoapUIAction<T extends ModelItem> extends SoapUIAction<T> {
	boolean canCreateActionFor(GenericMockService mockService);
}
