/*
 * Builds a titled settings panel with a single "do not use deep copy" checkbox. The panel is built
 * lazily on the first `getSettingsPanel` call. The checkbox is hidden unless the constructor flag
 * asks for it. `isDoNotUseDeepCopyValue` reads the checkbox.
 */
package com.eviware.soapui.impl.rest.actions.resource.multi;

import com.eviware.soapui.support.MessageSupport;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class MultiCopyMoveRestInterfaceSettingsPanel
{
	private static final MessageSupport messages = MessageSupport.getMessages( MultiCopyMoveRestInterfaceSettingsPanel.class );

	private final boolean showDeepCopyOption;
	private JCheckBox doNotUseDeepCopy;
	private JPanel settingsPanel;

	public MultiCopyMoveRestInterfaceSettingsPanel( boolean showDeepCopyOption )
	{
		this.showDeepCopyOption = showDeepCopyOption;
	}

	public JPanel getSettingsPanel()
	{
		// Built once; later calls return the same panel instance.
		if( settingsPanel == null )
		{
			settingsPanel = new JPanel( new BorderLayout() );
			settingsPanel.setBorder( BorderFactory.createTitledBorder( messages.get( "MultiCopyMoveRestInterfaceSettingsPanel.Title" ) ) );
			doNotUseDeepCopy = new JCheckBox( messages.get( "MultiCopyMoveRestInterfaceSettingsPanel.DoNotUseDeepCopy" ) );
			// The checkbox is created and added even when hidden, so it can only be ticked when
			// the option is shown.
			doNotUseDeepCopy.setVisible( showDeepCopyOption );
			settingsPanel.add( doNotUseDeepCopy, BorderLayout.NORTH );
		}
		return settingsPanel;
	}

	public boolean isDoNotUseDeepCopyValue()
	{
		// Reads false before `getSettingsPanel` has been called, because the checkbox does not
		// exist yet.
		return doNotUseDeepCopy != null && doNotUseDeepCopy.isSelected();
	}
}
