/*
 * Outcome of a dispatched mock request, giving the mock operation involved.
 */
package com.eviware.soapui.model.mock;

public interface MockResult {
	MockOperation getMockOperation();
}
