/*
 * Swing editor for a WsdlRequest, with an editable request area, a read-only response area, an
 * endpoint combo, a Send button and a status label. send copies the edited text into the request
 * and submits it. propertyChange shows responses carried by RESPONSE_PROPERTY events. The button
 * stays disabled from send until a response, or a null one, is shown or submit throws. On release
 * the edited text is written back to the request.
 */
package com.eviware.soapui.impl.wsdl.panels.request;

import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.impl.support.panels.AbstractHttpRequestDesktopPanel;
import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.impl.wsdl.WsdlSubmitContext;
import com.eviware.soapui.model.iface.Response;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.ui.support.ModelItemDesktopPanel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class WsdlRequestDesktopPanel extends ModelItemDesktopPanel<WsdlRequest> implements PropertyChangeListener
{
	private static final MessageSupport messages = MessageSupport.getMessages(WsdlRequestDesktopPanel.class);

	private final JComboBox<String> endpointCombo;
	private final JTextArea requestArea = createArea(true);
	private final JTextArea responseArea = createArea(false);
	private final JLabel statusLabel = new JLabel(" ");
	/**
	 * Label text comes from the class's message bundle.
	 */
	private final JButton sendButton = new JButton(messages.get("WsdlRequestDesktopPanel.Send"));

	public WsdlRequestDesktopPanel(WsdlRequest request)
	{
		super(request, request);
		setLayout(new BorderLayout());
		endpointCombo = AbstractHttpRequestDesktopPanel.createEndpointCombo(request);
		requestArea.setText(request.getRequestContent());
		sendButton.addActionListener(e -> send());

		JPanel toolbar = new JPanel(new BorderLayout(4, 0));
		toolbar.add(sendButton, BorderLayout.WEST);
		toolbar.add(endpointCombo, BorderLayout.CENTER);
		add(toolbar, BorderLayout.NORTH);
		add(UISupport.createHorizontalSplit(new JScrollPane(requestArea), new JScrollPane(responseArea)),
				BorderLayout.CENTER);
		add(statusLabel, BorderLayout.SOUTH);
		// The panel opens showing the request's last response, or empty areas when there is none.
		showResponse(request.getResponse());
	}

	private static JTextArea createArea(boolean editable)
	{
		JTextArea area = new JTextArea(20, 40);
		area.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		area.setEditable(editable);
		return area;
	}

	private void send()
	{
		WsdlRequest request = getModelItem();
		request.setRequestContent(requestArea.getText());
		sendButton.setEnabled(false);
		statusLabel.setText(messages.get("WsdlRequestDesktopPanel.Sending"));
		try
		{
			// Only exceptions thrown by submit itself are handled here; a completed response
			// reaches the panel through propertyChange.
			request.submit(new WsdlSubmitContext(request), true);
		}
		catch (Exception e)
		{
			sendButton.setEnabled(true);
			statusLabel.setText(e.getMessage());
		}
	}

	private void showResponse(Response response)
	{
		sendButton.setEnabled(true);
		if (response == null)
		{
			responseArea.setText("");
			statusLabel.setText(" ");
			return;
		}
		responseArea.setText(response.getContentAsString());
		// The caret moves to the start so the view shows the top of a long response.
		responseArea.setCaretPosition(0);
		statusLabel.setText(messages.get("WsdlRequestDesktopPanel.Status", response.getStatusCode(),
				response.getTimeTaken(), response.getEndpoint()));
	}

	@Override
	public void propertyChange(PropertyChangeEvent event)
	{
		if (AbstractHttpRequest.RESPONSE_PROPERTY.equals(event.getPropertyName()))
		{
			Response response = (Response) event.getNewValue();
			// Swing components must be updated on the event dispatch thread, and the event may
			// come from another thread.
			SwingUtilities.invokeLater(() -> {
				showResponse(response);
				// A null response clears the areas, and the status then reports failure instead of
				// staying blank.
				if (response == null)
				{
					statusLabel.setText(messages.get("WsdlRequestDesktopPanel.Failed"));
				}
			});
		}
	}

	@Override
	protected boolean release()
	{
		// Unsent edits are kept in the request before the panel is released.
		getModelItem().setRequestContent(requestArea.getText());
		return super.release();
	}
}
