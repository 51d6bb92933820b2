package com.eviware.soapui.tools;

/**
 * Holds a string value, allows to get or set it.
 */
public interface ValueHolder
{
	/**
	 * Changes the stored string value to a new one
	 */
	public void setValue( String value );

	/**
	 * Gets the last stored string value
	 */
	public String getValue();
}
