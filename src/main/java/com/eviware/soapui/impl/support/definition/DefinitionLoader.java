/*
 * Fetches definition text by address, reports the root address and supports cancelling through
 * abort and isAborted.
 */
package com.eviware.soapui.impl.support.definition;

public interface DefinitionLoader
{
	String loadDefinition( String url ) throws Exception;

	String getBaseURI();

	boolean isAborted();

	void abort();
}
