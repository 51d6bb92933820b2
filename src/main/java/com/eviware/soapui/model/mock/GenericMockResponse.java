package com.eviware.soapui.model.mock;

import com.eviware.soapui.model.ModelItem;

/**
 * A response a virtual operation gives.
 */
public interface GenericMockResponse extends ModelItem {
	String getResponseContent();

	void setResponseContent(String content);

	int getResponseHttpStatus();

	String getContentType();

	MockOperation getMockOperation();
}
