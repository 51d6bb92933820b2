/*
 * Pairs an onboarding action id with the on-screen component to highlight and the Swing Action
 * behind it, reported as an ACTION entry.
 */
package com.eviware.soapui.support.onboarding;

import java.awt.Component;

import javax.swing.Action;

class ActionEntry implements Entry
{
	public final String actionId;
	public final Component clickable;
	public final Action action;

	ActionEntry( String actionId, Component componentToHighlight, Action action )
	{
		this.actionId = actionId;
		// The component passed in for highlighting is what getComponent returns.
		this.clickable = componentToHighlight;
		this.action = action;
	}

	@Override
	public EntryType getType()
	{
		return EntryType.ACTION;
	}

	@Override
	public String getId()
	{
		return actionId;
	}

	@Override
	public Component getComponent()
	{
		return clickable;
	}

	public Action getAction()
	{
		return action;
	}
}
