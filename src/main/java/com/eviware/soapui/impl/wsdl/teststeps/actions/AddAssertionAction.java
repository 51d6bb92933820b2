/*
 * Swing action that adds an assertion of a given type to an assertable item. When no type was
 * given, it asks the user to pick one from the registry.
 */
package com.eviware.soapui.impl.wsdl.teststeps.actions;

import com.eviware.soapui.impl.wsdl.teststeps.assertions.TestAssertionRegistry;
import com.eviware.soapui.model.testsuite.Assertable;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

public class AddAssertionAction extends AbstractAction
{
	private static final MessageSupport messages = MessageSupport.getMessages(AddAssertionAction.class);

	private final Assertable assertable;
	private final String assertionType;

	public AddAssertionAction(Assertable assertable, String assertionType, boolean iconOnly)
	{
		// With iconOnly the action has no name, so buttons show just the icon; the tooltip is set
		// either way.
		super(iconOnly ? null : messages.get("AddAssertionAction.Name"), UISupport.createImageIcon("/add.png"));
		this.assertable = assertable;
		this.assertionType = assertionType;
		putValue(Action.SHORT_DESCRIPTION, messages.get("AddAssertionAction.Description"));
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		String type = assertionType;
		if (type == null)
		{
			// The registry keeps registration order, so the first registered type is preselected.
			Object[] types = TestAssertionRegistry.getInstance().getAssertionTypes().toArray();
			type = (String) JOptionPane.showInputDialog(UISupport.getMainFrame(), messages.get("AddAssertionAction.Prompt"),
					messages.get("AddAssertionAction.Name"), JOptionPane.QUESTION_MESSAGE, null, types, types[0]);
		}
		// A dismissed dialog returns null, and then nothing is added.
		if (type != null)
		{
			assertable.addAssertion(type);
		}
	}
}
