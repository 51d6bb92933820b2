package com.eviware.soapui.testcomplete;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.Dispatch;
import com.jacob.com.JacobException;

/**
 * Connects to a TestComplete / TestExecute COM server (a running one if there is, else a new one) by its
 * ProgID and hands out its managers. COM failures come back as TestCompleteIntegrationException.
 */
public class COMManagerImpl implements TestComplete.COMManagerInternal
{
	private final String programId;
	private ActiveXComponent application;
	private boolean connectedToRunningInstance;

	public COMManagerImpl( String programId )
	{
		this.programId = programId;
	}

	private ActiveXComponent getApplication() throws TestCompleteIntegrationException
	{
		if( application == null )
		{
			try
			{
				application = ActiveXComponent.connectToActiveInstance( programId );
				connectedToRunningInstance = application != null;
				if( application == null )
				{
					application = new ActiveXComponent( programId );
				}
			}
			catch( JacobException e )
			{
				throw new TestCompleteIntegrationException( String.format( "Can not create the %s object: %s",
						programId, e.getMessage() ), e );
			}
		}
		return application;
	}

	private Dispatch getObject( String name ) throws TestCompleteIntegrationException
	{
		Dispatch app = getApplication();
		try
		{
			return Dispatch.get( app, name ).toDispatch();
		}
		catch( JacobException e )
		{
			throw new TestCompleteIntegrationException( String.format( "Can not get %s of %s: %s", name, programId,
					e.getMessage() ), e );
		}
	}

	@Override
	public TestComplete.BaseManager getManager() throws TestCompleteIntegrationException
	{
		return new BaseManagerImpl( getObject( "Manager" ) );
	}

	@Override
	public TestComplete.IntegrationManager getIntegration() throws TestCompleteIntegrationException
	{
		return new IntegrationManagerImpl( getObject( "Integration" ) );
	}

	@Override
	public boolean getVisible() throws TestCompleteIntegrationException
	{
		ActiveXComponent app = getApplication();
		try
		{
			return app.getPropertyAsBoolean( "Visible" );
		}
		catch( JacobException e )
		{
			throw new TestCompleteIntegrationException( e.getMessage(), e );
		}
	}

	@Override
	public void setVisible( boolean value ) throws TestCompleteIntegrationException
	{
		ActiveXComponent app = getApplication();
		try
		{
			app.setProperty( "Visible", value );
		}
		catch( JacobException e )
		{
			throw new TestCompleteIntegrationException( e.getMessage(), e );
		}
	}

	@Override
	public void quit() throws TestCompleteIntegrationException
	{
		if( application == null )
		{
			return;
		}
		try
		{
			Dispatch.call( application, "Quit" );
			application.safeRelease();
		}
		catch( JacobException e )
		{
			throw new TestCompleteIntegrationException( e.getMessage(), e );
		}
		finally
		{
			application = null;
			connectedToRunningInstance = false;
		}
	}

	@Override
	public boolean hasRunningInstance()
	{
		try
		{
			return ActiveXComponent.connectToActiveInstance( programId ) != null;
		}
		catch( JacobException e )
		{
			return false;
		}
	}

	@Override
	public boolean isConnectedToRunningInstance()
	{
		return connectedToRunningInstance;
	}
}
