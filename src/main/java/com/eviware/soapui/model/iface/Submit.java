/*
 * A request submission that can report its status, response or error, be cancelled, or be awaited.
 */
package com.eviware.soapui.model.iface;

public interface Submit {
    enum Status {
        INITIALIZED, RUNNING, FINISHED, ERROR, CANCELED
    }

    Request getRequest();

    Status getStatus();

    Response getResponse();

    Exception getError();

    void cancel();

    Status waitUntilFinished();
}
