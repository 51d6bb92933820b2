package com.eviware.soapui.ui.actions;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

import java.io.IOException;

/**
 * Saves the project to its file.
 */
@ActionConfiguration(targetType = WsdlProject.class, separatorAfter = true)
public class SaveProjectAction extends AbstractSoapUIAction<WsdlProject> {
	private static final MessageSupport messages = MessageSupport.getMessages(SaveProjectAction.class);

	public SaveProjectAction() {
		super(messages.get("SaveProjectAction.Title"), messages.get("SaveProjectAction.Description"));
	}

	@Override
	public void perform(WsdlProject project, Object param) {
		try {
			project.save();
		} catch (IOException e) {
			UISupport.showErrorMessage(e);
		}
	}
}
