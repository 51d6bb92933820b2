/*
 * Model item wrapping a mock response config whose parent is its mock operation. It exposes the
 * body, HTTP status and media type. Only content changes fire a property event.
 */
package com.eviware.soapui.impl.wsdl.mock;

import com.eviware.soapui.config.MockResponseConfig;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.model.mock.GenericMockResponse;
import com.eviware.soapui.model.mock.MockOperation;

public class BaseMockResponse<C extends MockResponseConfig> extends AbstractWsdlModelItem<C> implements GenericMockResponse
{
	/**
	 * Property key fired by setResponseContent with the old and new body.
	 */
	public static final String RESPONSE_CONTENT_PROPERTY = BaseMockResponse.class.getName() + "@responseContent";

	public BaseMockResponse(C config, MockOperation operation, String icon)
	{
		super(config, operation, icon);
	}

	@Override
	public MockOperation getMockOperation()
	{
		return (MockOperation) getParent();
	}

	@Override
	public String getResponseContent()
	{
		// A missing stored body reads as "", so callers such as WsdlMockDispatcher can encode it
		// without a null check.
		return getConfig().getResponseContent() == null ? "" : getConfig().getResponseContent();
	}

	@Override
	public void setResponseContent(String content)
	{
		// The old value comes through the getter, so listeners see "" rather than null for an
		// unset body.
		String old = getResponseContent();
		getConfig().setResponseContent(content);
		notifyPropertyChanged(RESPONSE_CONTENT_PROPERTY, old, content);
	}

	@Override
	public int getResponseHttpStatus()
	{
		return getConfig().getHttpResponseStatus();
	}

	public void setResponseHttpStatus(int status)
	{
		getConfig().setHttpResponseStatus(status);
	}

	@Override
	public String getContentType()
	{
		return getConfig().getMediaType();
	}

	public void setContentType(String mediaType)
	{
		getConfig().setMediaType(mediaType);
	}
}
