/*
 * WSDL mock response whose media type defaults to "text/xml;charset=UTF-8" when its config has
 * none.
 */
package com.eviware.soapui.impl.wsdl.mock;

import com.eviware.soapui.config.MockResponseConfig;

public class WsdlMockResponse extends BaseMockResponse<MockResponseConfig>
{
	public WsdlMockResponse(WsdlMockOperation operation, MockResponseConfig config)
	{
		super(config, operation, "/mockResponse.png");
		// The default is written into the config itself, so it is stored with the response.
		if (config.getMediaType() == null)
		{
			config.setMediaType("text/xml;charset=UTF-8");
		}
	}
}
