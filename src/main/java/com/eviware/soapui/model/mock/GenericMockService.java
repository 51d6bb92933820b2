/*
 * Declares the contract that mock services share, whatever their transport. It bundles test-item,
 * release, animation, help-URL, server and script behaviour with operation lookup, listener
 * registration, assertion handling and an auto-start flag. The generic parameters bind the
 * operation and dispatcher types, so the operation list, lookups and fire methods all use the
 * implementation's own operation class. The string constants name the REST, WSDL, JMS, JDBC and
 * TCP service kinds.
 */
package com.eviware.soapui.model.mock;

import com.eviware.soapui.impl.support.HasHelpUrl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.Releasable;
import com.eviware.soapui.model.TestModelItem;
import com.eviware.soapui.model.support.AnimatableItem;
import com.eviware.soapui.model.testsuite.TestAssertion;
import com.eviware.soapui.ready.virt.constraints.VirtConstraints;

import java.util.List;

public interface GenericMockService<MockOperationType extends MockOperation, Dispatcher extends GenericMockDispatcher> extends
		TestModelItem, Releasable, AnimatableItem, HasHelpUrl, GenericMockServer<Dispatcher>, MockServiceScripts {

	public static final String MOCKSERVICE_TYPE_REST = "REST";
	public static final String MOCKSERVICE_TYPE_WSDL = "WSDL";
	public static final String MOCKSERVICE_TYPE_JMS = "JMS";
	public static final String MOCKSERVICE_TYPE_JDBC = "JDBC";
	public static final String MOCKSERVICE_TYPE_TCP = "TCP";

	VirtConstraints getConstraints();

	List<TestAssertion> getAssertionList();

	/**
	 * Count of the operations that getMockOperationList and getMockOperationAt expose.
	 */
	int getMockOperationCount();

	String getStringID();

	String getAnalyticsTypeString();

	String[] getCompleteAnalyticsStrings();

	public MockRunner getMockRunner();

	public WsdlProject getProject();

	public void addMockServiceListener(MockServiceListener listener);

	public void removeMockServiceListener(MockServiceListener listener);

	/**
	 * The fire methods take the response or operation that was added or removed. How registered
	 * listeners are notified is left to implementations.
	 */
	public void fireMockResponseAdded(GenericMockResponse response);

	public void fireMockResponseRemoved(GenericMockResponse response);

	public List<MockOperationType> getMockOperationList();

	/**
	 * The behaviour for an index outside the list is left to implementations.
	 */
	public MockOperationType getMockOperationAt(int index);

	/**
	 * The result when no operation has the given name is left to implementations.
	 */
	public MockOperationType getMockOperationByName(String operationName);

	public void removeMockOperation(MockOperationType operation);

	public void fireMockOperationAdded(MockOperationType operation);

	public void fireMockOperationRemoved(MockOperationType operation);

	/**
	 * Apply assertions logic on passed {@link MockResult}
	 *
	 * @param mockResult mockResult to run assertions against
	 */
	public void applyAssertions(MockResult mockResult);

	/**
	 * Tells a service to replace WsdlProject path properties in MockOperation
	 * Responses with its own value if test run env properties are empty.
	 */
	boolean isResponsePropertyExpansion();

	String getMockServiceType();

	/**
	 * Paired with getAutoStart, which uses a get prefix rather than is for the boolean.
	 */
	void setAutoStart(boolean newValue);

	boolean getAutoStart();

}
