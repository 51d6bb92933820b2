/*
 * Base for mock operations that keeps an in-memory list of response objects in step with the
 * response configs that subclasses store. initResponses builds the responses from the configs.
 * Adding a response appends to both lists, and removing one deletes the same index from both, so
 * positions in the two lists must stay aligned. Dispatch returns the default response, falling
 * back to the first response when no default name is set or the name is not found.
 */
package com.eviware.soapui.impl.wsdl.mock;

import com.eviware.soapui.config.MockResponseConfig;
import com.eviware.soapui.config.ModelItemConfig;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.mock.MockOperation;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMockOperation<C extends ModelItemConfig, Req extends WsdlMockRequest, Resp extends BaseMockResponse<?>>
		extends AbstractWsdlModelItem<C> implements MockOperation<Req, Resp>
{
	/**
	 * Kept in the same order as the subclass's response configs, because removeMockResponse relies
	 * on matching indexes.
	 */
	private final List<Resp> responses = new ArrayList<>();

	protected AbstractMockOperation(C config, AbstractMockService<?, ?> mockService, String icon)
	{
		super(config, mockService, icon);
	}

	/**
	 * Not called by the constructor here. Call it once, when getResponseConfigs can already
	 * answer; a second call would add every response again.
	 */
	protected void initResponses()
	{
		for (MockResponseConfig responseConfig : getResponseConfigs())
		{
			responses.add(createResponse(responseConfig));
		}
	}

	@Override
	public AbstractMockService<?, ?> getMockService()
	{
		return (AbstractMockService<?, ?>) getParent();
	}

	@Override
	public List<Resp> getMockResponses()
	{
		// Returns a copy, so callers cannot change the internal list.
		return new ArrayList<>(responses);
	}

	@Override
	public int getMockResponseCount()
	{
		return responses.size();
	}

	@Override
	public Resp getMockResponseByName(String name)
	{
		return getWsdlModelItemByName(responses, name);
	}

	@Override
	public Resp addNewMockResponse(String name)
	{
		MockResponseConfig responseConfig = addResponseConfig();
		responseConfig.setName(name);
		Resp response = createResponse(responseConfig);
		responses.add(response);
		// The first response added while no default name is set becomes the default.
		if (getDefaultResponseName() == null)
		{
			setDefaultResponseName(name);
		}
		getMockService().fireMockResponseAdded(response);
		return response;
	}

	@Override
	public void removeMockResponse(Resp response)
	{
		// A response that is not in this operation is ignored.
		int index = responses.indexOf(response);
		if (index < 0)
		{
			return;
		}
		responses.remove(index);
		// Removes the config at the same position, which is correct only while the two lists stay
		// aligned.
		removeResponseConfig(index);
		getMockService().fireMockResponseRemoved(response);
		// Released after listeners are notified, so they still receive an unreleased response.
		response.release();
	}

	public Resp getDefaultResponse()
	{
		Resp response = getDefaultResponseName() == null ? null : getMockResponseByName(getDefaultResponseName());
		// With default name "B" and responses A, B the result is B; with name "C", which is not
		// found, it is A; with no responses it is null.
		return response != null || responses.isEmpty() ? response : responses.get(0);
	}

	@Override
	public Resp dispatchRequest(Req request)
	{
		return getDefaultResponse();
	}

	@Override
	public List<? extends ModelItem> getChildren()
	{
		return getMockResponses();
	}

	@Override
	public void release()
	{
		// Each response is released before the operation itself.
		for (Resp response : responses)
		{
			response.release();
		}
		super.release();
	}

	public abstract boolean matches(WsdlMockRequest request);

	protected abstract List<? extends MockResponseConfig> getResponseConfigs();

	protected abstract MockResponseConfig addResponseConfig();

	protected abstract void removeResponseConfig(int index);

	protected abstract Resp createResponse(MockResponseConfig config);

	public abstract String getDefaultResponseName();

	public abstract void setDefaultResponseName(String name);
}
