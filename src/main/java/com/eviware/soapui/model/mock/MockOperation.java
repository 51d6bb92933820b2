/*
 * Mock counterpart of an Operation inside a mock service. It holds mock responses that can be
 * added, found by name and removed; dispatchRequest maps a RequestType to a ResponseType.
 */
package com.eviware.soapui.model.mock;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Operation;

import java.util.List;

public interface MockOperation<RequestType extends GenericMockRequest, ResponseType extends GenericMockResponse> extends ModelItem {

	GenericMockService getMockService();

	Operation getOperation();

	List<ResponseType> getMockResponses();

	int getMockResponseCount();

	ResponseType getMockResponseByName(String name);

	ResponseType addNewMockResponse(String name);

	void removeMockResponse(ResponseType response);

	ResponseType dispatchRequest(RequestType request);
}
