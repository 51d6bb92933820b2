/*
 * Stores a definition and every document it references in a config object, and reads them back as
 * parts. update walks references depth-first from the loader's base address, collecting each
 * address once, then replaces the stored parts and records the root address. The config is fetched
 * through a supplier on every use, and a second supplier creates it when none exists. Subclasses
 * provide the pattern whose capture groups pick referenced addresses out of each document.
 */
package com.eviware.soapui.impl.support.definition.support;

import com.eviware.soapui.config.DefinitionCacheConfig;
import com.eviware.soapui.config.DefinitionPartConfig;
import com.eviware.soapui.impl.support.definition.DefinitionCache;
import com.eviware.soapui.impl.support.definition.DefinitionLoader;
import com.eviware.soapui.impl.support.definition.InterfaceDefinitionPart;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbstractDefinitionCache implements DefinitionCache
{
	/**
	 * This supplier may return null, which validate and getDefinitionParts treat as having no
	 * cache.
	 */
	private final Supplier<DefinitionCacheConfig> config;
	private final Supplier<DefinitionCacheConfig> newConfig;
	private final Pattern reference;

	protected AbstractDefinitionCache( Supplier<DefinitionCacheConfig> config, Supplier<DefinitionCacheConfig> newConfig,
			Pattern reference )
	{
		this.config = config;
		this.newConfig = newConfig;
		this.reference = reference;
	}

	private DefinitionCacheConfig getConfig()
	{
		return config.get();
	}

	@Override
	public boolean validate()
	{
		// The cache counts as valid only when the config exists and holds at least one part.
		return getConfig() != null && getConfig().sizeOfPartArray() > 0;
	}

	@Override
	public void update( DefinitionLoader loader ) throws Exception
	{
		// Insertion order keeps the root first, followed by the other parts in the order they are
		// discovered.
		Map<String, String> parts = new LinkedHashMap<>();
		// Collection finishes before the config is touched, so a load failure throws and leaves
		// the stored parts as they were.
		collect( loader, loader.getBaseURI(), parts );
		DefinitionCacheConfig config = getConfig() != null ? getConfig() : newConfig.get();
		// Old parts are dropped so that parts no longer referenced do not linger.
		config.setPartArray( new DefinitionPartConfig[0] );
		config.setRootPart( loader.getBaseURI() );
		for( Map.Entry<String, String> part : parts.entrySet() )
		{
			DefinitionPartConfig partConfig = config.addNewPart();
			partConfig.setUrl( part.getKey() );
			partConfig.setContent( part.getValue() );
		}
	}

	protected void collect( DefinitionLoader loader, String url, Map<String, String> parts ) throws Exception
	{
		// The visited check stops cycles. After an abort, loading stops, but update still stores
		// the parts collected so far.
		if( parts.containsKey( url ) || loader.isAborted() )
		{
			return;
		}
		String content = loader.loadDefinition( url );
		// The address is recorded before recursing, so a document that refers to itself or to an
		// ancestor is not loaded again.
		parts.put( url, content );
		Matcher matcher = reference.matcher( content );
		while( matcher.find() )
		{
			// Every non-empty group of each match is followed; the groups of alternatives that did
			// not match are null and are skipped.
			for( int i = 1; i <= matcher.groupCount(); i++ )
			{
				if( matcher.group( i ) != null && !matcher.group( i ).isEmpty() )
				{
					collect( loader, resolve( url, matcher.group( i ) ), parts );
				}
			}
		}
	}

	public static String resolve( String base, String reference )
	{
		try
		{
			// References with a scheme of two or more characters, and any reference when the base
			// is null, are returned unchanged. A single-letter drive such as C: does not count as
			// a scheme and is resolved as a relative path.
			if( base == null || reference.matches( "^[a-zA-Z][a-zA-Z0-9+.-]+:.*" ) )
			{
				return reference;
			}
			// Spaces are encoded only so that URI can parse the strings, then decoded again. For
			// example, base dir/my api.json with reference models/pet.json gives
			// dir/models/pet.json.
			return URI.create( base.replace( " ", "%20" ) ).resolve( reference.replace( " ", "%20" ) ).toString()
					.replace( "%20", " " );
		}
		catch( IllegalArgumentException e )
		{
			// An address that URI cannot parse is returned as given.
			return reference;
		}
	}

	@Override
	public List<InterfaceDefinitionPart> getDefinitionParts()
	{
		List<InterfaceDefinitionPart> result = new ArrayList<>();
		if( getConfig() != null )
		{
			for( DefinitionPartConfig part : getConfig().getPartList() )
			{
				// A part is the root when its address exactly equals the stored root address.
				result.add( new InterfaceDefinitionPart( part.getUrl(), part.getContent(),
						part.getUrl().equals( getConfig().getRootPart() ) ) );
			}
		}
		return result;
	}

	@Override
	public InterfaceDefinitionPart getRootPart()
	{
		// Rebuilds the part list from the config and returns the first root part found, or null if
		// none matches.
		for( InterfaceDefinitionPart part : getDefinitionParts() )
		{
			if( part.isRootPart() )
			{
				return part;
			}
		}
		return null;
	}
}
