/*
 * A request under an operation, with a settable endpoint and its content. SubmitException is a
 * checked exception that carries only a message.
 */
package com.eviware.soapui.model.iface;

import com.eviware.soapui.model.ModelItem;

public interface Request extends ModelItem {
    String ENDPOINT_PROPERTY = Request.class.getName() + "@endpoint";

    Operation getOperation();

    String getEndpoint();

    void setEndpoint(String endpoint);

    String getRequestContent();

    class SubmitException extends Exception {
        public SubmitException(String message) {
            super(message);
        }
    }
}
