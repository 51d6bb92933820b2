package com.eviware.soapui.model.iface;

/**
 * One sending of a request: its state, and its response or error once done.
 */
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
