/*
 * Imports a WSDL from a URL, given as a String parameter or entered by the user. It adds one
 * request named "Request 1" to every operation of each imported interface and then selects the
 * first interface. Any exception during the import, the request creation or the selection is
 * reported as a single error message that includes the URL and the exception message.
 */
package com.eviware.soapui.impl.wsdl.actions.project;

import com.eviware.soapui.impl.wsdl.WsdlInterface;
import com.eviware.soapui.impl.wsdl.WsdlOperation;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.support.wsdl.WsdlUtils;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

import java.util.List;

@ActionConfiguration(targetType = WsdlProject.class)
public class AddWsdlAction extends AbstractSoapUIAction<WsdlProject>
{
	public static final String SOAPUI_ACTION_ID = "AddWsdlAction";
	private static final MessageSupport messages = MessageSupport.getMessages(AddWsdlAction.class);

	public AddWsdlAction()
	{
		super(messages.get("AddWsdlAction.Title"), messages.get("AddWsdlAction.Description"));
	}

	@Override
	public void perform(WsdlProject project, Object param)
	{
		String url = param instanceof String ? (String) param
				: UISupport.prompt(messages.get("AddWsdlAction.Prompt"), getName(), "");
		// A cancelled prompt or an empty URL returns before anything is imported.
		if (StringUtils.isNullOrEmpty(url))
		{
			return;
		}
		try
		{
			// The trimmed URL is imported, while the error message below is built from the URL as
			// given.
			List<WsdlInterface> interfaces = WsdlUtils.importWsdl(project, url.trim());
			for (WsdlInterface iface : interfaces)
			{
				// Requests are added only after the whole import has returned, so every imported
				// interface gets them.
				for (WsdlOperation operation : iface.getOperationList())
				{
					operation.addNewRequest("Request 1");
				}
			}
			UISupport.select(interfaces.get(0));
		}
		catch (Exception e)
		{
			UISupport.showErrorMessage(messages.get("AddWsdlAction.Error", url, e.getMessage()));
		}
	}
}
