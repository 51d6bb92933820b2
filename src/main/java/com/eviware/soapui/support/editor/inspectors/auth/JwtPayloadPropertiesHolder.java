/*
 * Supplies default JWT time claims in whole Unix seconds: issued-at is now, expiration 3600
 * seconds later.
 */
package com.eviware.soapui.support.editor.inspectors.auth;

public class JwtPayloadPropertiesHolder
{
	private static final long DEFAULT_LIFETIME_SECONDS = 3600;

	public static long getDefaultIssuedAt()
	{
		return System.currentTimeMillis() / 1000;
	}

	public static long getDefaultExpirationTime()
	{
		return getDefaultIssuedAt() + DEFAULT_LIFETIME_SECONDS;
	}
}
