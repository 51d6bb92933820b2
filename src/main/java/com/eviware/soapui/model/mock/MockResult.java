package com.eviware.soapui.model.mock;

/**
 * One request served by a running virtual service and the operation that answered it.
 */
public interface MockResult {
	MockOperation getMockOperation();
}
