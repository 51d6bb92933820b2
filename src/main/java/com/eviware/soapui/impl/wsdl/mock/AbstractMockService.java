/*
 * Holds a mock service's ordered list of mock operations and routes each incoming HTTP request to
 * the first operation whose matches accepts it. The service also owns at most one current
 * WsdlMockRunner, which registers with MockEngine to serve requests. Port and path live in the
 * config; setPath stores a normalized form and fires a property event. Operations are added and
 * removed in step with the config entries at the same index, and listeners hear of each change.
 * start and runnerStopped fire RUNNING_PROPERTY so the UI can track the running state.
 */
package com.eviware.soapui.impl.wsdl.mock;

import com.eviware.soapui.config.BaseMockServiceConfig;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.mock.GenericMockResponse;
import com.eviware.soapui.model.mock.MockOperation;
import com.eviware.soapui.model.mock.MockResult;
import com.eviware.soapui.model.mock.MockService;
import com.eviware.soapui.model.mock.MockServiceListener;
import com.eviware.soapui.model.testsuite.TestAssertion;
import com.eviware.soapui.ready.virt.constraints.VirtConstraints;
import com.eviware.soapui.ready.virt.headervalidator.AbstractHeaderValidatorContainer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.xmlbeans.XmlObject;

public abstract class AbstractMockService<O extends AbstractMockOperation<?, ?, ?>, C extends BaseMockServiceConfig>
		extends AbstractWsdlModelItem<C> implements MockService<O, WsdlMockDispatcher>
{
	/**
	 * Property key fired with false to true when start launches a runner, and true to false when
	 * the current runner stops.
	 */
	public static final String RUNNING_PROPERTY = AbstractMockService.class.getName() + "@running";

	/**
	 * Order matters here. findOperation returns the first match, and each position must equal the
	 * index of the matching config entry that removeOperationConfig deletes.
	 */
	private final List<O> operations = new ArrayList<>();
	/**
	 * A copy-on-write list lets the fire methods iterate while a listener adds or removes
	 * listeners, without a ConcurrentModificationException.
	 */
	private final List<MockServiceListener> listeners = new CopyOnWriteArrayList<>();
	private final VirtConstraints constraints = new VirtConstraints();
	/**
	 * Volatile so getMockRunner and release see the latest runner without taking the lock; it is
	 * only written inside the synchronized start.
	 */
	private volatile WsdlMockRunner runner;

	protected AbstractMockService(C config, WsdlProject project, String icon)
	{
		super(config, project, icon);
	}

	/**
	 * Called from the subclass constructor to build operations from stored config. Unlike
	 * addOperation, it fires no listener events.
	 */
	protected void initOperations(List<? extends XmlObject> operationConfigs)
	{
		for (XmlObject operationConfig : operationConfigs)
		{
			operations.add(createOperation(operationConfig));
		}
	}

	protected abstract O createOperation(XmlObject operationConfig);

	protected abstract void removeOperationConfig(int index);

	/**
	 * The wrapped request's path is computed relative to this service's path, so operations see
	 * "/calc" rather than "/soap/calc".
	 */
	public WsdlMockRequest createMockRequest(HttpServletRequest request)
	{
		return new WsdlMockRequest(request, getPath());
	}

	@Override
	public WsdlProject getProject()
	{
		return (WsdlProject) getParent();
	}

	@Override
	public int getPort()
	{
		return getConfig().getPort();
	}

	@Override
	public void setPort(int port)
	{
		int old = getPort();
		getConfig().setPort(port);
		notifyPropertyChanged(PORT_PROPERTY, old, port);
	}

	@Override
	public String getPath()
	{
		return getConfig().getPath();
	}

	@Override
	public void setPath(String path)
	{
		String old = getPath();
		// Null or "" becomes "/", "soap" becomes "/soap", and "/soap" is kept as is; a trailing
		// slash is not removed here.
		getConfig().setPath(path == null || path.isEmpty() ? "/" : path.startsWith("/") ? path : "/" + path);
		// The new value is read back after normalization, so listeners receive the stored form
		// rather than the raw argument.
		notifyPropertyChanged(PATH_PROPERTY, old, getPath());
	}

	@Override
	public String getLocalEndpoint()
	{
		String path = getPath();
		return "http://" + MockEngine.HOST + ":" + getPort() + (path.equals("/") ? "" : path);
	}

	@Override
	public synchronized WsdlMockRunner start() throws Exception
	{
		// A new runner is made only when there is none or the old one stopped; a second call
		// returns the same running runner. The field is set only after newRunner.start succeeds,
		// so a failed start leaves it unchanged and fires no event.
		if (runner == null || !runner.isRunning())
		{
			WsdlMockRunner newRunner = new WsdlMockRunner(this, new WsdlMockRunContext(this));
			newRunner.start();
			runner = newRunner;
			notifyPropertyChanged(RUNNING_PROPERTY, false, true);
		}
		return runner;
	}

	/**
	 * Called by a runner when it stops. The identity check keeps a stale runner, stopping after a
	 * newer one started, from reporting the service as not running.
	 */
	void runnerStopped(WsdlMockRunner stopped)
	{
		if (runner == stopped)
		{
			notifyPropertyChanged(RUNNING_PROPERTY, true, false);
		}
	}

	@Override
	public WsdlMockRunner getMockRunner()
	{
		// A local copy ensures the null check and isRunning apply to the same runner even if start
		// replaces the field meanwhile.
		WsdlMockRunner current = runner;
		return current != null && current.isRunning() ? current : null;
	}

	@Override
	public WsdlMockDispatcher createDispatcher(WsdlMockRunContext runContext)
	{
		return new WsdlMockDispatcher(this);
	}

	/**
	 * Linear scan in list order; the earliest matching operation wins, and null means nothing
	 * matched.
	 */
	public O findOperation(WsdlMockRequest request)
	{
		for (O operation : operations)
		{
			if (operation.matches(request))
			{
				return operation;
			}
		}
		return null;
	}

	@Override
	public boolean hasMatchingOperation(HttpServletRequest httpServletRequest, WsdlMockRunContext mockContext)
	{
		return findOperation(createMockRequest(httpServletRequest)) != null;
	}

	protected O addOperation(O operation)
	{
		operations.add(operation);
		fireMockOperationAdded(operation);
		return operation;
	}

	@Override
	public int getMockOperationCount()
	{
		return operations.size();
	}

	@Override
	public List<O> getMockOperationList()
	{
		// Returns a new list, so callers can iterate or modify it without touching the internal
		// one.
		return new ArrayList<>(operations);
	}

	@Override
	public O getMockOperationAt(int index)
	{
		return operations.get(index);
	}

	@Override
	public O getMockOperationByName(String operationName)
	{
		return getWsdlModelItemByName(operations, operationName);
	}

	@Override
	public void removeMockOperation(O operation)
	{
		// An operation not in the list is ignored. Otherwise it is removed from the list,
		// listeners are told, the config entry at the same index is deleted and the operation is
		// released, in that order.
		int index = operations.indexOf(operation);
		if (index < 0)
		{
			return;
		}
		operations.remove(index);
		fireMockOperationRemoved(operation);
		removeOperationConfig(index);
		operation.release();
	}

	@Override
	@SuppressWarnings("unchecked")
	public O addMockOperationFromResult(MockResult result)
	{
		// Returns null when the result has no mock operation or that has no underlying operation;
		// otherwise the subclass decides, and may also return null.
		Operation operation = result.getMockOperation() == null ? null : result.getMockOperation().getOperation();
		return operation == null ? null : addNewMockOperation(operation);
	}

	@Override
	public Set<Interface> getUsedInterfaces()
	{
		// Mock operations whose operation does not resolve are skipped; the set collapses several
		// operations of the same interface into one entry.
		Set<Interface> result = new HashSet<>();
		for (O operation : operations)
		{
			if (operation.getOperation() != null)
			{
				result.add(operation.getOperation().getInterface());
			}
		}
		return result;
	}

	@Override
	public List<? extends ModelItem> getChildren()
	{
		return getMockOperationList();
	}

	@Override
	public void addMockServiceListener(MockServiceListener listener)
	{
		listeners.add(listener);
	}

	@Override
	public void removeMockServiceListener(MockServiceListener listener)
	{
		listeners.remove(listener);
	}

	@Override
	public void fireMockOperationAdded(O operation)
	{
		for (MockServiceListener listener : listeners)
		{
			listener.mockOperationAdded(operation);
		}
	}

	@Override
	public void fireMockOperationRemoved(O operation)
	{
		for (MockServiceListener listener : listeners)
		{
			listener.mockOperationRemoved(operation);
		}
	}

	@Override
	public void fireMockResponseAdded(GenericMockResponse response)
	{
		for (MockServiceListener listener : listeners)
		{
			listener.mockResponseAdded(response);
		}
	}

	@Override
	public void fireMockResponseRemoved(GenericMockResponse response)
	{
		for (MockServiceListener listener : listeners)
		{
			listener.mockResponseRemoved(response);
		}
	}

	@Override
	public boolean isAddUnmatchedOperation()
	{
		return getConfig().getAddUnmatchedOperation();
	}

	@Override
	public void setAddUnmatchedOperation(boolean addUnmatchedOperations)
	{
		getConfig().setAddUnmatchedOperation(addUnmatchedOperations);
	}

	@Override
	public int getMaxNumberOfRoutedResponse()
	{
		return getConfig().getMaxRoutedResponses();
	}

	@Override
	public void setMaxNumberOfRoutedResponse(int maxNumber)
	{
		getConfig().setMaxRoutedResponses(maxNumber);
	}

	@Override
	public boolean isResponsePropertyExpansion()
	{
		return getConfig().getResponsePropertyExpansion();
	}

	@Override
	public void setAutoStart(boolean newValue)
	{
		getConfig().setAutoStart(newValue);
	}

	@Override
	public boolean getAutoStart()
	{
		return getConfig().getAutoStart();
	}

	@Override
	public VirtConstraints getConstraints()
	{
		return constraints;
	}

	@Override
	public AbstractHeaderValidatorContainer getHeaderValidatorContainer()
	{
		return null;
	}

	@Override
	public List<TestAssertion> getAssertionList()
	{
		return List.of();
	}

	/**
	 * Virtual services here carry no assertions, so there is nothing to apply.
	 */
	@Override
	public void applyAssertions(MockResult mockResult)
	{
	}

	@Override
	public String getStringID()
	{
		return getId();
	}

	@Override
	public String getAnalyticsTypeString()
	{
		return getMockServiceType();
	}

	@Override
	public String[] getCompleteAnalyticsStrings()
	{
		return new String[]{"Type", getMockServiceType()};
	}

	@Override
	public String getHelpUrl()
	{
		return "/servicev/index.html";
	}

	@Override
	public void release()
	{
		// The runner is stopped first, which unregisters it from MockEngine and fires
		// RUNNING_PROPERTY through runnerStopped, before each operation is released.
		WsdlMockRunner current = runner;
		if (current != null)
		{
			current.stop();
		}
		for (O operation : operations)
		{
			operation.release();
		}
		super.release();
	}
}
