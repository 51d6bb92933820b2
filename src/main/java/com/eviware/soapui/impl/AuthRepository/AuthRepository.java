/*
 * Keeps a list of auth profile entry wrappers that mirrors the child elements of the repository
 * config. The constructor wraps each existing child in document order. addNewEntry refuses names
 * already in use, lets a caller-supplied function create the child element, names it and appends a
 * wrapper. Lookups use the exact name, and release releases every wrapper and empties the list.
 */
package com.eviware.soapui.impl.AuthRepository;

import com.eviware.soapui.config.AuthRepositoryConfig;
import com.eviware.soapui.config.BaseDataEntryConfig;
import com.eviware.soapui.impl.AuthRepository.DataEntry.BaseDataEntry;
import com.eviware.soapui.impl.AuthRepository.DataEntry.BaseDataEntryImpl;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.Releasable;

import org.apache.xmlbeans.XmlCursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public class AuthRepository implements Releasable
{
	private final AuthRepositoryConfig config;
	private final ModelItem project;
	private final List<BaseDataEntryImpl> entries = new ArrayList<>();

	public AuthRepository( AuthRepositoryConfig config, ModelItem project )
	{
		this.config = config;
		this.project = project;
		try( XmlCursor cursor = config.newCursor() )
		{
			// Every child element is cast to an entry config, so the element must hold only
			// entry-typed children; try-with-resources closes the cursor.
			for( boolean found = cursor.toFirstChild(); found; found = cursor.toNextSibling() )
			{
				entries.add( new BaseDataEntryImpl( ( BaseDataEntryConfig )cursor.getObject(), project ) );
			}
		}
	}

	public List<? extends BaseDataEntry> getEntryList()
	{
		// A read-only live view, so entries added by addNewEntry or removed by release show
		// through it.
		return Collections.unmodifiableList( entries );
	}

	public BaseDataEntry getEntry( String name )
	{
		for( BaseDataEntry entry : entries )
		{
			// The match is exact and case-sensitive; entries with a null name are skipped, and a
			// null argument finds nothing.
			if( entry.getName() != null && entry.getName().equals( name ) )
			{
				return entry;
			}
		}
		return null;
	}

	public BaseDataEntry addNewEntry( String name, Function<AuthRepositoryConfig, ? extends BaseDataEntryConfig> kind )
	{
		// The duplicate check runs before the function is applied, so a rejected name adds no
		// element to the config.
		if( getEntry( name ) != null )
		{
			throw new IllegalArgumentException( "An auth profile named [" + name + "] exists already" );
		}
		BaseDataEntryConfig entryConfig = kind.apply( config );
		entryConfig.setName( name );
		BaseDataEntryImpl entry = new BaseDataEntryImpl( entryConfig, project );
		entries.add( entry );
		return entry;
	}

	@Override
	public void release()
	{
		for( BaseDataEntryImpl entry : entries )
		{
			entry.release();
		}
		entries.clear();
	}
}
