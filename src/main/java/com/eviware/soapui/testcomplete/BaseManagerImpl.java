package com.eviware.soapui.testcomplete;

import com.jacob.com.Dispatch;

/**
 * The "Manager" object of TestComplete: run mode and access to the other managers by name.
 */
public class BaseManagerImpl extends ComObject implements TestComplete.BaseManager
{
	public BaseManagerImpl( Dispatch dispatch )
	{
		super( dispatch );
	}

	@Override
	public TestComplete.AQ_RUN_MODE getRunMode()
	{
		return TestComplete.AQ_RUN_MODE.values()[ getInt( "RunMode" ) ];
	}

	@Override
	public void setRunMode( TestComplete.AQ_RUN_MODE value )
	{
		put( "RunMode", value.ordinal() );
	}

	@Override
	public Dispatch getManagers( String name )
	{
		return toDispatch( Dispatch.call( dispatch, "Managers", name ) );
	}
}
