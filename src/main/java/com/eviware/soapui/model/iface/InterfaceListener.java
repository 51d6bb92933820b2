/*
 * Callbacks for changes to an interface's operations and requests; the moved callbacks give the
 * starting index and the offset moved by.
 */
package com.eviware.soapui.model.iface;

import com.eviware.soapui.impl.rest.RestMethod;

public interface InterfaceListener {
    void operationAdded(Operation operation);

    void operationUpdated(Operation operation);

    void operationRemoved(Operation operation);

    void operationMoved(Operation operation, int fromIndex, int offset);

    void requestAdded(Request request);

    void requestRemoved(Request request);

    void requestMoved(Request request, int fromIndex, int offset);

    /**
     * Empty defaults let a listener skip REST method events.
     */
    default void methodAdded(RestMethod method) {
    }

    default void methodRemoved(RestMethod method) {
    }
}
