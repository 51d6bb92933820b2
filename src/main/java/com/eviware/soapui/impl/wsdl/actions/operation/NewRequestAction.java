/*
 * Menu action on a WSDL operation that asks the user for a request name, creates a request with
 * that name under the operation, and selects and shows it in the UI.
 */
package com.eviware.soapui.impl.wsdl.actions.operation;

import com.eviware.soapui.impl.wsdl.WsdlOperation;
import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

@ActionConfiguration(targetType = WsdlOperation.class)
public class NewRequestAction extends AbstractSoapUIAction<WsdlOperation>
{
	public static final String SOAPUI_ACTION_ID = "NewRequestAction";
	private static final MessageSupport messages = MessageSupport.getMessages(NewRequestAction.class);

	public NewRequestAction()
	{
		super(messages.get("NewRequestAction.Title"), messages.get("NewRequestAction.Description"));
	}

	@Override
	public void perform(WsdlOperation operation, Object param)
	{
		// The suggested default is one past the current request count, so an operation with 2
		// requests proposes "Request 3".
		String name = UISupport.prompt(messages.get("NewRequestAction.Prompt"), getName(),
				"Request " + (operation.getRequestCount() + 1));
		// A cancelled prompt or empty input returns without creating a request; otherwise the name
		// is trimmed before use.
		if (StringUtils.isNullOrEmpty(name))
		{
			return;
		}
		WsdlRequest request = operation.addNewRequest(name.trim());
		UISupport.selectAndShow(request);
	}
}
