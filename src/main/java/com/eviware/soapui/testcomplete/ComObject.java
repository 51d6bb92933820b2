package com.eviware.soapui.testcomplete;

import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

/**
 * Base of the wrappers around a TestComplete COM object: reads and writes its properties through JACOB.
 */
abstract class ComObject
{
	protected final Dispatch dispatch;

	ComObject( Dispatch dispatch )
	{
		this.dispatch = dispatch;
	}

	protected String getString( String name )
	{
		return Dispatch.get( dispatch, name ).getString();
	}

	protected int getInt( String name )
	{
		return Dispatch.get( dispatch, name ).getInt();
	}

	protected boolean getBoolean( String name )
	{
		return Dispatch.get( dispatch, name ).getBoolean();
	}

	protected void put( String name, Object value )
	{
		Dispatch.put( dispatch, name, value );
	}

	protected static Dispatch toDispatch( Variant value )
	{
		return value == null || value.isNull() ? null : value.toDispatch();
	}
}
