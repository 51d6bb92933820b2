/*
 * A marker interface that declares no methods.
 */
package com.eviware.soapui.model.iface;

public interface ReadyApiListener {
}
