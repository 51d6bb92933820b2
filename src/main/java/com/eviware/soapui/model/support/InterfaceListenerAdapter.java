/*
 * Implements every abstract InterfaceListener callback as a no-op, so subclasses override only
 * what they need; the REST method callbacks keep the interface's own empty defaults.
 */
package com.eviware.soapui.model.support;

import com.eviware.soapui.model.iface.InterfaceListener;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.iface.Request;

public class InterfaceListenerAdapter implements InterfaceListener {
    public void operationAdded(Operation operation) {
    }

    public void operationUpdated(Operation operation) {
    }

    public void operationRemoved(Operation operation) {
    }

    public void operationMoved(Operation operation, int fromIndex, int offset) {
    }

    public void requestAdded(Request request) {
    }

    public void requestRemoved(Request request) {
    }

    public void requestMoved(Request request, int fromIndex, int offset) {
    }
}
