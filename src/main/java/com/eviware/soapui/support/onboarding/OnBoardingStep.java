/*
 * Immutable step record naming the target entry type and id, a message, optional params and an
 * optional post-step action.
 */
package com.eviware.soapui.support.onboarding;

public class OnBoardingStep
{
	public final String id;
	public final String message;
	public final EntryType type;
	public final String params;
	public final OnBoardingStepAction postStepAction;

	public OnBoardingStep( EntryType type, String id, String message )
	{
		// Shorter constructors pass null for params and postStepAction, so readers of those fields
		// must allow null.
		this( type, id, message, null, null );
	}

	public OnBoardingStep( EntryType type, String id, String message, String params )
	{
		this( type, id, message, params, null );
	}

	public OnBoardingStep( EntryType type,
			String id,
			String message,
			String params,
			OnBoardingStepAction postStepAction )
	{
		this.type = type;
		this.id = id;
		this.message = message;
		this.params = params;
		this.postStepAction = postStepAction;
	}
}
