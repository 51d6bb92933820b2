/*
 * Loads an interface definition lazily and keeps it, choosing the source each time: the
 * project-stored cache when an interface is set and its cache holds parts, otherwise the url.
 * Subclasses create the loader for a url, turn a loader's content into the definition type D and
 * create the cache object. getInterfaceDefinition and setDefinition are synchronized and share the
 * definition and currentLoader fields; release clears the definition and aborts the current
 * loader.
 */
package com.eviware.soapui.impl.support.definition.support;

import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.support.definition.DefinitionCache;
import com.eviware.soapui.impl.support.definition.DefinitionLoader;
import com.eviware.soapui.impl.support.definition.InterfaceDefinitionPart;
import com.eviware.soapui.support.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDefinitionContext<T extends AbstractInterface<?, ?>, L extends DefinitionLoader, D>
{
	private String url;
	private T iface;
	protected D definition;
	protected L currentLoader;

	protected AbstractDefinitionContext( String url, T iface )
	{
		this.url = url;
		this.iface = iface;
	}

	protected AbstractDefinitionContext( String url )
	{
		this( url, null );
	}

	public String getUrl()
	{
		return url;
	}

	public T getInterface()
	{
		return iface;
	}

	public void setInterface( T iface )
	{
		this.iface = iface;
	}

	public boolean isCached()
	{
		// Each call creates a new cache object to check, and a context without an interface is
		// never treated as cached.
		return iface != null && createDefinitionCache().validate();
	}

	public synchronized D getInterfaceDefinition() throws Exception
	{
		// Only the first call loads; later calls return the same object until release or
		// setDefinition clears it.
		if( definition == null )
		{
			if( isCached() )
			{
				currentLoader = createDefinitionLoader( createDefinitionCache() );
			}
			else if( StringUtils.hasContent( url ) )
			{
				currentLoader = createDefinitionLoader( url );
			}
			else
			{
				// With no cache and no url there is nothing to load; the message names the
				// interface, or the url when no interface is set.
				throw new InvalidDefinitionException( "No definition for [" + ( iface == null ? url : iface.getName() ) + "]" );
			}
			definition = loadDefinition( currentLoader );
		}
		return definition;
	}

	public synchronized void setDefinition( String url, boolean updateCache ) throws Exception
	{
		this.url = url;
		// The definition is cleared first, so if loading fails it stays null and the next
		// getInterfaceDefinition tries again.
		definition = null;
		currentLoader = createDefinitionLoader( url );
		if( updateCache && iface != null )
		{
			// The cache is filled from the url loader, and cacheDefinition then switches
			// currentLoader to the cache, so the definition below is read from the stored parts.
			cacheDefinition( createDefinitionCache() );
		}
		definition = loadDefinition( currentLoader );
	}

	protected void cacheDefinition( DefinitionCache cache ) throws Exception
	{
		cache.update( currentLoader );
		currentLoader = createDefinitionLoader( cache );
	}

	public List<InterfaceDefinitionPart> getDefinitionParts() throws Exception
	{
		List<InterfaceDefinitionPart> parts = new ArrayList<>();
		if( isCached() )
		{
			parts.addAll( createDefinitionCache().getDefinitionParts() );
			// Root parts come first; the sort is stable, so the other parts keep their stored
			// order.
			parts.sort( ( a, b ) -> Boolean.compare( b.isRootPart(), a.isRootPart() ) );
		}
		else if( StringUtils.hasContent( url ) )
		{
			// Without a cache only the root document is returned, fetched again on each call with
			// no references followed.
			parts.add( new InterfaceDefinitionPart( url, createDefinitionLoader( url ).loadDefinition( url ), true ) );
		}
		return parts;
	}

	public void release()
	{
		definition = null;
		if( currentLoader != null )
		{
			currentLoader.abort();
			currentLoader = null;
		}
	}

	public String export( String path ) throws Exception
	{
		return null;
	}

	@SuppressWarnings( "unchecked" )
	protected L createDefinitionLoader( DefinitionCache definitionCache )
	{
		// The default loader reads from the cache. The cast is unchecked, so a subclass whose L is
		// a narrower type must override this method.
		return ( L )new ProjectCacheDefinitionLoader( definitionCache );
	}

	protected abstract L createDefinitionLoader( String url );

	protected abstract D loadDefinition( L loader ) throws Exception;

	protected abstract DefinitionCache createDefinitionCache();
}
