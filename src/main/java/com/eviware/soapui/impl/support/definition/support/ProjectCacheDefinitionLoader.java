/*
 * Serves definition text from a project cache instead of fetching it, so that references are
 * followed through the stored parts.
 */
package com.eviware.soapui.impl.support.definition.support;

import com.eviware.soapui.impl.support.definition.DefinitionCache;
import com.eviware.soapui.impl.support.definition.DefinitionLoader;
import com.eviware.soapui.impl.support.definition.InterfaceDefinitionPart;

public class ProjectCacheDefinitionLoader implements DefinitionLoader
{
	private final DefinitionCache cache;
	private boolean aborted;

	public ProjectCacheDefinitionLoader( DefinitionCache cache )
	{
		this.cache = cache;
	}

	@Override
	public String loadDefinition( String url ) throws Exception
	{
		// Linear search by exact address that re-reads the parts on every call; an address that is
		// not stored throws instead of being fetched.
		for( InterfaceDefinitionPart part : cache.getDefinitionParts() )
		{
			if( part.getUrl().equals( url ) )
			{
				return part.getContent();
			}
		}
		throw new Exception( "Missing definition part [" + url + "] in the project" );
	}

	@Override
	public String getBaseURI()
	{
		// Null when the cache has no root part.
		InterfaceDefinitionPart root = cache.getRootPart();
		return root == null ? null : root.getUrl();
	}

	@Override
	public boolean isAborted()
	{
		return aborted;
	}

	@Override
	public void abort()
	{
		// Only sets the flag; loadDefinition does not check it, so callers must ask isAborted.
		aborted = true;
	}
}
