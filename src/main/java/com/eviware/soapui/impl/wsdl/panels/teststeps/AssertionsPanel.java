/*
 * Panel listing the assertions of an assertable item, one line each with label, status and any
 * errors, with buttons to add and remove assertions. It listens for assertion changes only while
 * it is shown: addNotify registers and rebuilds the list, removeNotify unregisters. Each add,
 * remove or move event rebuilds the whole list from the item.
 */
package com.eviware.soapui.impl.wsdl.panels.teststeps;

import com.eviware.soapui.impl.wsdl.teststeps.actions.AddAssertionAction;
import com.eviware.soapui.model.testsuite.Assertable;
import com.eviware.soapui.model.testsuite.AssertionError;
import com.eviware.soapui.model.testsuite.AssertionsListener;
import com.eviware.soapui.model.testsuite.TestAssertion;
import com.eviware.soapui.support.MessageSupport;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AssertionsPanel extends JPanel implements AssertionsListener
{
	private static final MessageSupport messages = MessageSupport.getMessages(AssertionsPanel.class);

	private final Assertable assertable;
	private final DefaultListModel<String> listModel = new DefaultListModel<>();
	private final JList<String> list = new JList<>(listModel);
	private final JButton addButton;
	private final JButton removeButton = new JButton(messages.get("AssertionsPanel.Remove"));

	public AssertionsPanel(Assertable assertable)
	{
		super(new BorderLayout());
		this.assertable = assertable;
		addButton = new JButton(new AddAssertionAction(assertable, null, false));
		removeButton.addActionListener(e -> {
			// The selected row index equals the assertion index because refresh adds one row per
			// assertion in list order; nothing happens without a selection.
			if (list.getSelectedIndex() >= 0)
			{
				assertable.removeAssertion(assertable.getAssertionAt(list.getSelectedIndex()));
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(addButton);
		buttons.add(removeButton);
		add(buttons, BorderLayout.NORTH);
		add(new JScrollPane(list), BorderLayout.CENTER);
		refresh();
	}

	public void refresh()
	{
		// The list is cleared and rebuilt so row order always follows the assertion list.
		listModel.clear();
		for (TestAssertion assertion : assertable.getAssertionList())
		{
			AssertionError[] errors = assertion.getErrors();
			// Errors are appended in brackets only when present, so a label, a status and one
			// error read as label - status [error].
			listModel.addElement(assertion.getLabel() + " - " + assertion.getStatus()
					+ (errors == null || errors.length == 0 ? "" : " " + Arrays.toString(errors)));
		}
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		// Disabling a Swing container does not disable its children, so the list and both buttons
		// are switched as well.
		super.setEnabled(enabled);
		list.setEnabled(enabled);
		addButton.setEnabled(enabled);
		removeButton.setEnabled(enabled);
	}

	@Override
	public void addNotify()
	{
		super.addNotify();
		// Refreshes on attach to pick up changes made while the panel was detached and not
		// listening.
		assertable.addAssertionsListener(this);
		refresh();
	}

	@Override
	public void removeNotify()
	{
		assertable.removeAssertionsListener(this);
		super.removeNotify();
	}

	@Override
	public void assertionAdded(TestAssertion assertion)
	{
		refresh();
	}

	@Override
	public void assertionRemoved(TestAssertion assertion)
	{
		refresh();
	}

	@Override
	public void assertionMoved(TestAssertion assertion, int direction)
	{
		refresh();
	}
}
