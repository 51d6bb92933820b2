/*
 * Builds a panel for editing an interface's endpoint list, with the current endpoints in a list
 * and Add and Remove buttons above it. Each change is made on the interface first, and the list is
 * then rebuilt from the interface, so the view shows what the interface holds after the change.
 */
package com.eviware.soapui.impl.wsdl.endpoint;

import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.project.EndpointStrategy;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DefaultEndpointStrategy implements EndpointStrategy
{
	private static final MessageSupport messages = MessageSupport.getMessages(DefaultEndpointStrategy.class);

	@Override
	public JComponent getConfigurationPanel(Interface iface)
	{
		DefaultListModel<String> model = new DefaultListModel<>();
		JList<String> list = new JList<>(model);
		// Rebuilds the model from scratch rather than patching it, so both order and contents
		// follow the interface.
		Runnable reload = () -> {
			model.clear();
			for (String endpoint : iface.getEndpoints())
			{
				model.addElement(endpoint);
			}
		};
		reload.run();

		JButton add = new JButton(messages.get("DefaultEndpointStrategy.Add"));
		add.addActionListener(e -> {
			String endpoint = UISupport.prompt(messages.get("DefaultEndpointStrategy.Add.Question"),
					messages.get("DefaultEndpointStrategy.Add"), "http://");
			if (StringUtils.hasContent(endpoint))
			{
				iface.addEndpoint(endpoint.trim());
				reload.run();
			}
		});
		JButton remove = new JButton(messages.get("DefaultEndpointStrategy.Remove"));
		remove.addActionListener(e -> {
			// Removal goes only through AbstractInterface; other interface types and an empty
			// selection leave the list unchanged.
			if (list.getSelectedValue() != null && iface instanceof AbstractInterface)
			{
				((AbstractInterface<?, ?>) iface).removeEndpoint(list.getSelectedValue());
				reload.run();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(add);
		buttons.add(remove);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(buttons, BorderLayout.NORTH);
		panel.add(new JScrollPane(list), BorderLayout.CENTER);
		return panel;
	}
}
