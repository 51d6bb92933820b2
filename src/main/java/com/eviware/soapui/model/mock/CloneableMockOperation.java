/*
 * Extends MockOperation with createClone, which returns another CloneableMockOperation with the
 * same request and response type parameters.
 */
package com.eviware.soapui.model.mock;

public interface CloneableMockOperation<RequestType extends GenericMockRequest, ResponseType extends GenericMockResponse>
        extends
        MockOperation<RequestType, ResponseType>
{

	public CloneableMockOperation<RequestType, ResponseType> createClone();

}
