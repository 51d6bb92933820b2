/*
 * Definition cache kept in a REST service's config; the cache entry is created on the first
 * update.
 */
package com.eviware.soapui.impl.support.definition.support;

import com.eviware.soapui.impl.rest.AbstractRestService;

import java.util.regex.Pattern;

public class SwaggerDefinitionCache<T extends AbstractRestService> extends AbstractDefinitionCache
{
	/**
	 * Matches JSON "$ref" values, YAML $ref values, and schemaLocation or href attributes. Text
	 * from # onward is excluded, so a local #/... reference gives an empty group and is skipped.
	 */
	private static final Pattern REFERENCE = Pattern.compile( "\"\\$ref\"\\s*:\\s*\"([^\"#]*)[^\"]*\""
			+ "|\\$ref\\s*:\\s*['\"]?([^'\"\\s#]*)|(?:schemaLocation|href)\\s*=\\s*\"([^\"#]*)[^\"]*\"" );

	public SwaggerDefinitionCache( T iface )
	{
		super( () -> iface.getConfig().getDefinitionCache(), () -> iface.getConfig().addNewDefinitionCache(), REFERENCE );
	}
}
