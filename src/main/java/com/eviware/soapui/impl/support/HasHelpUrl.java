/*
 * Marks a type that can supply a help page address.
 */
package com.eviware.soapui.impl.support;

public interface HasHelpUrl {
	String getHelpUrl();
}
