package com.eviware.soapui.model.iface;

/**
 * Marker of the listeners the program notifies of runs.
 */
public interface ReadyApiListener {
}
