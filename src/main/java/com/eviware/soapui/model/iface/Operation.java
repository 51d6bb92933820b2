/*
 * An operation of an interface, with its requests reachable by index, by name or as a list. The
 * defaults describe an operation that is neither unidirectional nor bidirectional, has no default
 * parts and builds no request or response body (null), so implementers override what they support.
 */
package com.eviware.soapui.model.iface;

import com.eviware.soapui.model.ModelItem;

import java.util.List;

public interface Operation extends ModelItem {
    Interface getInterface();

    int getRequestCount();

    Request getRequestAt(int index);

    Request getRequestByName(String name);

    List<? extends Request> getRequestList();

    default boolean isUnidirectional() {
        return false;
    }

    default boolean isBidirectional() {
        return false;
    }

    default MessagePart[] getDefaultRequestParts() {
        return new MessagePart[0];
    }

    default MessagePart[] getDefaultResponseParts() {
        return new MessagePart[0];
    }

    default String createRequest(boolean buildOptional) {
        return null;
    }

    default String createResponse(boolean buildOptional) {
        return null;
    }
}
