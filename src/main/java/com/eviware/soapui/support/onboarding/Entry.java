/*
 * Common contract giving each onboarding target a type, an id and a UI component.
 */
package com.eviware.soapui.support.onboarding;

import java.awt.Component;

public interface Entry
{
	EntryType getType();

	String getId();

	Component getComponent();
}
