package com.eviware.soapui.model.mock;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Operation;

import java.util.List;

/**
 * An operation of a virtual service: the responses it can give to a request.
 */
public interface MockOperation<RequestType extends GenericMockRequest, ResponseType extends GenericMockResponse> extends ModelItem {

	GenericMockService getMockService();

	/**
	 * The interface operation (or REST resource) this operation stands for; null when it has none.
	 */
	Operation getOperation();

	List<ResponseType> getMockResponses();

	int getMockResponseCount();

	ResponseType getMockResponseByName(String name);

	ResponseType addNewMockResponse(String name);

	void removeMockResponse(ResponseType response);

	/**
	 * The response the request gets, or null when there is none.
	 */
	ResponseType dispatchRequest(RequestType request);
}
