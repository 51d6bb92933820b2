/*
 * Form editor model for a WSDL request: it takes the request's own operation and edits that
 * operation's default request parts as the message parts.
 */
package com.eviware.soapui.support.editor.views.xml.form2.wsdl;

import com.eviware.soapui.impl.wsdl.WsdlOperation;
import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.model.iface.MessagePart;

public class WsdlRequestFormEditorModel extends AbstractWsdlFormEditorModel<WsdlRequest> {
	public WsdlRequestFormEditorModel( WsdlRequest request ) {
		super( request, true );
	}

	@Override
	protected WsdlOperation getOperation() {
		return getModelItem().getOperation();
	}

	@Override
	protected MessagePart[] getMessageParts() {
		return getOperation().getDefaultRequestParts();
	}
}
