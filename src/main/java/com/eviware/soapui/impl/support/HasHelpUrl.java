package com.eviware.soapui.impl.support;

/**
 * A model item with an online help page.
 */
public interface HasHelpUrl {
	String getHelpUrl();
}
