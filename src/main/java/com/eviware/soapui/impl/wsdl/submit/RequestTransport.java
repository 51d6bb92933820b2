/*
 * Contract for transports: one method sends a request within a submit context and returns its
 * response, the other is called to abort a send for the same context.
 */
package com.eviware.soapui.impl.wsdl.submit;

import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.iface.Response;
import com.eviware.soapui.model.iface.SubmitContext;

public interface RequestTransport {
    Response sendRequest(SubmitContext submitContext, Request request) throws Exception;

    void abortRequest(SubmitContext submitContext);
}
