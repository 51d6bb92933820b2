/*
 * A configured mock response: its body, HTTP status and content type, plus the mock operation it
 * belongs to.
 */
package com.eviware.soapui.model.mock;

import com.eviware.soapui.model.ModelItem;

public interface GenericMockResponse extends ModelItem {
	String getResponseContent();

	void setResponseContent(String content);

	int getResponseHttpStatus();

	String getContentType();

	MockOperation getMockOperation();
}
