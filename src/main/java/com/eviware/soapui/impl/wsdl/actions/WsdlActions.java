/*
 * Adds the WSDL actions to the given registry and registers a panel builder that opens a desktop
 * panel for each WsdlRequest.
 */
package com.eviware.soapui.impl.wsdl.actions;

import com.eviware.soapui.impl.EmptyPanelBuilder;
import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.impl.wsdl.actions.iface.GenerateWsdlTestSuiteAction;
import com.eviware.soapui.impl.wsdl.actions.operation.NewRequestAction;
import com.eviware.soapui.impl.wsdl.actions.project.AddWsdlAction;
import com.eviware.soapui.impl.wsdl.panels.request.WsdlRequestDesktopPanel;
import com.eviware.soapui.model.util.PanelBuilderRegistry;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.eviware.soapui.ui.desktop.DesktopPanel;

public class WsdlActions
{
	public static void register(SoapUIActionRegistry registry)
	{
		registry.register(new AddWsdlAction());
		registry.register(new NewRequestAction());
		registry.register(new GenerateWsdlTestSuiteAction());
		// The anonymous builder reports that it has a desktop panel and builds one. Every other
		// builder behaviour comes from EmptyPanelBuilder.
		PanelBuilderRegistry.register(WsdlRequest.class, new EmptyPanelBuilder<WsdlRequest>()
		{
			@Override
			public boolean hasDesktopPanel()
			{
				return true;
			}

			@Override
			public DesktopPanel buildDesktopPanel(WsdlRequest request)
			{
				// A new panel is created on every call.
				return new WsdlRequestDesktopPanel(request);
			}
		});
	}
}
