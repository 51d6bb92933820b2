/*
 * Read-only view of a parsed URI, split into scheme, authority, resource path and query.
 */
package com.eviware.soapui.impl;

public interface URIParser
{
	public String getScheme();

	public String getAuthority();

	public String getResourcePath();

	public String getQuery();
}
