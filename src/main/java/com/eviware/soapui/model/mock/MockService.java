/*
 * Narrows GenericMockService to HTTP-dispatched services bound to a port and a path. It adds
 * tracking of used interfaces, header validation, dispatcher creation per run context, and adding
 * operations from an interface operation or a recorded result. It also adds request matching and
 * settings for unmatched operations and routed responses.
 */
package com.eviware.soapui.model.mock;

import com.eviware.soapui.impl.wsdl.mock.WsdlMockRunContext;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.ready.virt.headervalidator.AbstractHeaderValidatorContainer;

import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public interface MockService<MockOperationType extends MockOperation, MockDispatcherType extends HttpMockDispatcher> extends GenericMockService<MockOperationType, MockDispatcherType>, MockServer<MockDispatcherType> {

	/**
	 * The property names are the GenericMockService class name plus a suffix, for example
	 * com.eviware.soapui.model.mock.GenericMockService@path, so the path and port names never
	 * collide.
	 */
	public final static String PATH_PROPERTY = GenericMockService.class.getName() + "@path";
	public final static String PORT_PROPERTY = GenericMockService.class.getName() + "@port";

	int getPort();

	String getPath();

	Set<Interface> getUsedInterfaces();

	AbstractHeaderValidatorContainer getHeaderValidatorContainer();

	/**
	 * A dispatcher is built from the given run context rather than held as a single instance.
	 */
	MockDispatcherType createDispatcher(WsdlMockRunContext runContext);

	void setDescription(String description);

	MockOperationType addNewMockOperation(Operation operation);

	MockOperationType addMockOperationFromResult(MockResult result);

	public List<MockOperationType> addNewPopulatedMockOperation(
			Operation iface);

	/**
	 * Declared to throw Exception, so callers must handle any failure raised while matching the
	 * request.
	 */
	boolean hasMatchingOperation(HttpServletRequest httpServletRequest, WsdlMockRunContext mockContext) throws Exception;

	boolean isAddUnmatchedOperation();

	void setAddUnmatchedOperation(boolean addUnmatchedOperations);

	int getMaxNumberOfRoutedResponse();

	void setMaxNumberOfRoutedResponse(int maxNumber);

}
