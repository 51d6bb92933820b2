package com.eviware.soapui.impl.support;

import com.eviware.soapui.model.iface.Attachment;
import com.eviware.soapui.model.iface.Operation;

/**
 * An operation whose requests are sent over HTTP (REST method, XML-RPC method...).
 */
public interface AbstractHttpOperation extends Operation {
    @Override
    AbstractInterface<?, ? extends Operation> getInterface();

    /**
     * How attachments of the given part are encoded; null when not set.
     */
    default Attachment.AttachmentEncoding getAttachmentEncoding(String part, boolean isRequest) {
        return null;
    }

    /**
     * Moves the request at the index by the offset (negative: up).
     */
    default void moveRequest(int index, int offset) {
        throw new UnsupportedOperationException("Requests of [" + getName() + "] cannot be moved");
    }
}
