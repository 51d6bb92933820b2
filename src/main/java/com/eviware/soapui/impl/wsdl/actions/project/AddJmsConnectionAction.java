/*
 * Collects JMS connection settings from a form dialog and adds them to a project as a new named
 * connection. A Test button inside the dialog copies the current form values into a separate
 * config and asks the project's JMS connection manager to connect with them, then reports success
 * or the exception. The dialog reopens until the user either cancels or confirms with a name that
 * has content, and only then is the project changed. The shared fill helper makes the test and the
 * saved connection read the same fields.
 */
package com.eviware.soapui.impl.wsdl.actions.project;

import com.eviware.soapui.config.JmsConnectionConfig;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.ready.jms.JmsConnectionManager;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.eviware.soapui.support.action.swing.DefaultActionList;
import com.eviware.x.form.XFormDialog;
import com.eviware.x.form.support.ADialogBuilder;
import com.eviware.x.form.support.AField;
import com.eviware.x.form.support.AForm;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@ActionConfiguration(targetType = WsdlProject.class)
public class AddJmsConnectionAction extends AbstractSoapUIAction<WsdlProject>
{
	private static final MessageSupport messages = MessageSupport.getMessages(AddJmsConnectionAction.class);

	public AddJmsConnectionAction()
	{
		super(messages.get("AddJmsConnectionAction.Title"), messages.get("AddJmsConnectionAction.Description"));
	}

	@Override
	public void perform(WsdlProject project, Object param)
	{
		DefaultActionList actions = new DefaultActionList(null);
		// A one-element holder lets the Test action's anonymous class, created before the dialog
		// exists, reach the dialog assigned further down.
		XFormDialog[] dialog = new XFormDialog[1];
		actions.addAction(new AbstractAction(messages.get("AddJmsConnectionAction.Test"))
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// A fresh config that is not added to the project, so testing leaves the project's
				// connection list unchanged.
				JmsConnectionConfig connection = fill(dialog[0], JmsConnectionConfig.Factory.newInstance());
				try
				{
					JmsConnectionManager.Factory.getInstance().getJmsConnectionManager(project).testConnection(
							project.getJmsConnectionConfiguration(connection), project.getJmsConnectionProperties(connection));
					UISupport.showInfoMessage(messages.get("AddJmsConnectionAction.TestPassed"), getName());
				}
				catch (Exception ex)
				{
					// Any exception from the connection attempt is shown as an error, and the
					// dialog stays open.
					UISupport.showErrorMessage(ex);
				}
			}
		});
		dialog[0] = ADialogBuilder.buildDialog(Form.class, actions, null, null);
		// The default name is one past the existing connections; with two connections it proposes
		// "JMS Connection 3".
		dialog[0].setValue(Form.NAME, "JMS Connection " + (project.getJmsConnectionList().size() + 1));
		dialog[0].setValue(Form.CONNECTION_FACTORY, "ConnectionFactory");
		// show() returning false ends the loop without adding anything; a confirmed dialog whose
		// name has no content falls through and shows the dialog again.
		while (dialog[0].show())
		{
			if (StringUtils.hasContent(dialog[0].getValue(Form.NAME)))
			{
				// The connection is first created with the trimmed name and then filled from the
				// form; fill does not copy the name field.
				fill(dialog[0], project.addNewJmsConnection(dialog[0].getValue(Form.NAME).trim()));
				return;
			}
		}
	}

	/**
	 * Copies the six settings fields from the dialog into the given config and returns that same
	 * config, so callers can create and fill in one expression.
	 */
	private static JmsConnectionConfig fill(XFormDialog dialog, JmsConnectionConfig connection)
	{
		connection.setConnectorLabel(dialog.getValue(Form.CONNECTOR_LABEL));
		connection.setInitialContextFactory(dialog.getValue(Form.INITIAL_CONTEXT_FACTORY));
		connection.setProviderUrl(dialog.getValue(Form.PROVIDER_URL));
		connection.setConnectionFactory(dialog.getValue(Form.CONNECTION_FACTORY));
		connection.setUsername(dialog.getValue(Form.USERNAME));
		connection.setPassword(dialog.getValue(Form.PASSWORD));
		return connection;
	}

	/**
	 * The field constants are the keys passed to setValue and getValue when reading and presetting
	 * the dialog.
	 */
	@AForm(name = "AddJmsConnectionAction.Form.Title", description = "AddJmsConnectionAction.Form.Description")
	public interface Form
	{
		@AField(description = "AddJmsConnectionAction.Form.Name")
		String NAME = "Name";

		@AField(description = "AddJmsConnectionAction.Form.ConnectorLabel")
		String CONNECTOR_LABEL = "Connector";

		@AField(description = "AddJmsConnectionAction.Form.InitialContextFactory")
		String INITIAL_CONTEXT_FACTORY = "Initial Context Factory";

		@AField(description = "AddJmsConnectionAction.Form.ProviderUrl")
		String PROVIDER_URL = "Provider URL";

		@AField(description = "AddJmsConnectionAction.Form.ConnectionFactory")
		String CONNECTION_FACTORY = "Connection Factory";

		@AField(description = "AddJmsConnectionAction.Form.Username")
		String USERNAME = "User Name";

		@AField(description = "AddJmsConnectionAction.Form.Password")
		String PASSWORD = "Password";
	}
}
