package com.eviware.soapui.impl.AuthRepository;

/* Something that names the auth profile (an entry of the project's auth repository) its requests use. */
public interface AuthProfileHolder
{
	String getAuthProfile();

	void setAuthProfile( String authProfile );
}
