// Stand-in for JACOB's com.jacob.activeX.ActiveXComponent (net.sf.jacob-project:jacob), whose native
// library is Windows-only: creates or finds the in-memory COM application of the Dispatch stand-in.
package com.jacob.activeX;

import com.jacob.com.Dispatch;

public class ActiveXComponent extends Dispatch
{
	public ActiveXComponent( String programId )
	{
		super( programId );
	}

	public static ActiveXComponent connectToActiveInstance( String programId )
	{
		Dispatch running = Dispatch.StandIn.running;
		return running instanceof ActiveXComponent && running.getProgramId().equals( programId ) ? ( ActiveXComponent )running
				: null;
	}

	public boolean getPropertyAsBoolean( String name )
	{
		return Dispatch.get( this, name ).getBoolean();
	}

	public void setProperty( String name, boolean value )
	{
		Dispatch.put( this, name, value );
	}
}
