/*
 * Describes a panel component and its id as a PANEL entry; the constructor takes the component
 * before the id.
 */
package com.eviware.soapui.support.onboarding;

import java.awt.Component;

class PanelEntry implements Entry
{
	private final Component panel;
	private final String panelId;

	PanelEntry( Component panel, String panelId )
	{
		this.panel = panel;
		this.panelId = panelId;
	}

	@Override
	public EntryType getType()
	{
		return EntryType.PANEL;
	}

	@Override
	public String getId()
	{
		return panelId;
	}

	@Override
	public Component getComponent()
	{
		return panel;
	}
}
