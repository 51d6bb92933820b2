/*
 * Anything that stores one auth profile name, read and replaced as a string.
 */
package com.eviware.soapui.impl.AuthRepository;

public interface AuthProfileHolder
{
	String getAuthProfile();

	void setAuthProfile( String authProfile );
}
