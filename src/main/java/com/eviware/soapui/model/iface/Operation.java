package com.eviware.soapui.model.iface;

import com.eviware.soapui.model.ModelItem;

import java.util.List;

/**
 * An operation of an interface, holding requests.
 */
public interface Operation extends ModelItem {
    Interface getInterface();

    int getRequestCount();

    Request getRequestAt(int index);

    Request getRequestByName(String name);

    List<? extends Request> getRequestList();

    /**
     * Only a request, no response (one-way).
     */
    default boolean isUnidirectional() {
        return false;
    }

    /**
     * Messages flow both ways independently (neither request-response nor one-way).
     */
    default boolean isBidirectional() {
        return false;
    }

    default MessagePart[] getDefaultRequestParts() {
        return new MessagePart[0];
    }

    default MessagePart[] getDefaultResponseParts() {
        return new MessagePart[0];
    }

    /**
     * A sample request message; null when the operation has no message format to sample.
     */
    default String createRequest(boolean buildOptional) {
        return null;
    }

    default String createResponse(boolean buildOptional) {
        return null;
    }
}
