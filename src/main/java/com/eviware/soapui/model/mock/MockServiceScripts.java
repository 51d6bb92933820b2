package com.eviware.soapui.model.mock;

/**
 * The scripts a virtual service may run (start, stop, on request); none are run here.
 */
public interface MockServiceScripts {
}
