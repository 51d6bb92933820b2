package com.eviware.soapui.impl;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.mock.GenericMockService;
import com.eviware.soapui.support.action.SoapUIAction;

/**
 * An action on the parts of a virtual service, offered only for the kinds of services it works on.
 */
public interface VirtActionSoapUIAction<T extends ModelItem> extends SoapUIAction<T> {
	boolean canCreateActionFor(GenericMockService mockService);
}
