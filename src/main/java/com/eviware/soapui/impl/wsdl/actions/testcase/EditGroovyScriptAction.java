/*
 * Replaces a Groovy script step's script, either directly from a String parameter or through an
 * OK/Cancel dialog whose editable text area is filled with the current script.
 */
package com.eviware.soapui.impl.wsdl.actions.testcase;

import com.eviware.soapui.impl.wsdl.teststeps.WsdlGroovyScriptTestStep;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

import java.awt.Dimension;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

@ActionConfiguration(targetType = WsdlGroovyScriptTestStep.class, actionGroup = "WsdlGroovyScriptTestStepActions")
public class EditGroovyScriptAction extends AbstractSoapUIAction<WsdlGroovyScriptTestStep>
{
	public static final String SOAPUI_ACTION_ID = "EditGroovyScriptAction";
	private static final MessageSupport messages = MessageSupport.getMessages(EditGroovyScriptAction.class);

	public EditGroovyScriptAction()
	{
		super(messages.get("EditGroovyScriptAction.Title"), messages.get("EditGroovyScriptAction.Description"));
	}

	@Override
	public void perform(WsdlGroovyScriptTestStep testStep, Object param)
	{
		// A String parameter sets the script without any UI, so callers can change the script in
		// code.
		if (param instanceof String)
		{
			testStep.setScript((String) param);
			return;
		}
		JTextArea textArea = new JTextArea(testStep.getScript());
		JScrollPane scrollPane = new JScrollPane(textArea);
		scrollPane.setPreferredSize(new Dimension(560, 320));
		// Only OK saves the edited text; any other result keeps the old script. With a null
		// parent, JOptionPane uses its default frame.
		if (JOptionPane.showConfirmDialog(null, scrollPane, testStep.getName(), JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION)
		{
			testStep.setScript(textArea.getText());
		}
	}
}
