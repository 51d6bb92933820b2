/*
 * Model item for one WSDL operation and the requests saved under it. The request list is built
 * from the config's call list at construction and is kept in the same order, so index i in one is
 * index i in the other. Message parts, request and response templates and body element names are
 * derived through WsdlUtils. The part and message builders log failures and fall back to empty
 * results instead of throwing. Adding and removing requests update the list and the config
 * together and notify the owning interface.
 */
package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.config.OperationConfig;
import com.eviware.soapui.config.WsdlRequestConfig;
import com.eviware.soapui.impl.support.AbstractHttpOperation;
import com.eviware.soapui.impl.wsdl.support.wsdl.WsdlUtils;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.MessagePart;
import com.eviware.soapui.model.support.ModelSupport;
import com.welvitro.ready.core.Logging;

import java.util.ArrayList;
import java.util.List;

import javax.wsdl.BindingOperation;
import javax.xml.namespace.QName;

public class WsdlOperation extends AbstractWsdlModelItem<OperationConfig> implements AbstractHttpOperation
{
	/**
	 * Must stay index-aligned with the config call list, because removeRequest removes the config
	 * call at the list index.
	 */
	private final List<WsdlRequest> requests = new ArrayList<>();

	public WsdlOperation(WsdlInterface iface, OperationConfig config)
	{
		super(config, iface, "/operation.png");
		for (WsdlRequestConfig requestConfig : config.getCallList())
		{
			requests.add(new WsdlRequest(this, requestConfig));
		}
	}

	@Override
	public WsdlInterface getInterface()
	{
		return (WsdlInterface) getParent();
	}

	public String getAction()
	{
		return getConfig().getAction();
	}

	public String getBindingOperationName()
	{
		// Falls back to the operation's own name when the config holds no binding operation name.
		return getConfig().getBindingOperationName() != null ? getConfig().getBindingOperationName() : getName();
	}

	public BindingOperation getBindingOperation() throws Exception
	{
		return WsdlUtils.findBindingOperation(getInterface(), getBindingOperationName());
	}

	public MessagePart[] getDefaultRequestParts()
	{
		return getParts(true);
	}

	public MessagePart[] getDefaultResponseParts()
	{
		return getParts(false);
	}

	private MessagePart[] getParts(boolean input)
	{
		// A failure is logged and becomes an empty array, so callers never need to catch here.
		try
		{
			return WsdlUtils.getMessageParts(this, input);
		}
		catch (Exception e)
		{
			Logging.logError(e);
			return new MessagePart[0];
		}
	}

	public String createRequest(boolean buildOptional)
	{
		return createMessage(true);
	}

	public String createResponse(boolean buildOptional)
	{
		return createMessage(false);
	}

	private String createMessage(boolean input)
	{
		try
		{
			return WsdlUtils.buildSoapMessage(this, input);
		}
		catch (Exception e)
		{
			Logging.logError(e);
			// On failure the result is still a SOAP envelope, an empty one for the interface's
			// SOAP version.
			return WsdlUtils.buildEmptySoapMessage(getInterface().getSoapVersion());
		}
	}

	public QName getRequestBodyElementQName() throws Exception
	{
		return WsdlUtils.getBodyElementQName(this, true);
	}

	public QName getResponseBodyElementQName() throws Exception
	{
		return WsdlUtils.getBodyElementQName(this, false);
	}

	@Override
	public int getRequestCount()
	{
		return requests.size();
	}

	@Override
	public WsdlRequest getRequestAt(int index)
	{
		return requests.get(index);
	}

	@Override
	public WsdlRequest getRequestByName(String name)
	{
		return ModelSupport.findModelItemByName(requests, name);
	}

	@Override
	public List<WsdlRequest> getRequestList()
	{
		// A copy, so callers cannot change the internal list.
		return new ArrayList<>(requests);
	}

	public WsdlRequest addNewRequest(String name)
	{
		// The new call is appended to the config, matching the append to the list below, so the
		// index alignment holds.
		WsdlRequestConfig config = getConfig().addNewCall();
		config.setEncoding("UTF-8");
		WsdlRequest request = new WsdlRequest(this, config);
		request.setName(name);
		// The content starts as the request template generated from the WSDL.
		request.setRequestContent(createRequest(true));
		requests.add(request);
		// Listeners are told only after the request is in the list, so they can look it up by
		// index.
		getInterface().fireRequestAdded(request);
		return request;
	}

	public void removeRequest(WsdlRequest request)
	{
		int index = requests.indexOf(request);
		// A request that does not belong to this operation is ignored.
		if (index < 0)
		{
			return;
		}
		requests.remove(index);
		getInterface().fireRequestRemoved(request);
		// The config call is removed at the list index found above, which is valid because both
		// lists are aligned.
		getConfig().removeCall(index);
		request.release();
	}

	@Override
	public List<? extends ModelItem> getChildren()
	{
		return getRequestList();
	}

	@Override
	public void release()
	{
		// Each request is released before the operation's own release.
		for (WsdlRequest request : requests)
		{
			request.release();
		}
		super.release();
	}
}
