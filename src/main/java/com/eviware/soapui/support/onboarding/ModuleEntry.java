/*
 * Describes a module tab as a MODULE entry, holding its id and tab component, both returned
 * unchanged by the getters.
 */
package com.eviware.soapui.support.onboarding;

import java.awt.Component;

class ModuleEntry implements Entry
{
	private final String moduleID;
	private final Component moduleTab;

	ModuleEntry( String moduleID, Component moduleTab )
	{
		this.moduleID = moduleID;
		this.moduleTab = moduleTab;
	}

	@Override
	public EntryType getType()
	{
		return EntryType.MODULE;
	}

	@Override
	public String getId()
	{
		return moduleID;
	}

	@Override
	public Component getComponent()
	{
		return moduleTab;
	}
}
