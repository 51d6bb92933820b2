/*
 * Builds WSDL interfaces for a project, first retyping a generic interface config element to the
 * WSDL config type.
 */
package com.eviware.soapui.impl;

import com.eviware.soapui.config.InterfaceConfig;
import com.eviware.soapui.config.WsdlInterfaceConfig;
import com.eviware.soapui.impl.wsdl.WsdlInterface;
import com.eviware.soapui.impl.wsdl.WsdlProject;

public class WsdlInterfaceFactory implements InterfaceFactory<WsdlInterface>
{
	public static final String WSDL_TYPE = "wsdl";

	@Override
	public WsdlInterface build( WsdlProject project, InterfaceConfig config )
	{
		// changeType returns the retyped element, and the interface wraps that returned object.
		return new WsdlInterface( project, ( WsdlInterfaceConfig )config.changeType( WsdlInterfaceConfig.type ) );
	}

	@Override
	public WsdlInterface createNew( WsdlProject project, String name )
	{
		// The new element is appended to the project config and retyped before the interface
		// object wraps it and sets its name.
		WsdlInterfaceConfig config = ( WsdlInterfaceConfig )project.getConfig().addNewInterface()
				.changeType( WsdlInterfaceConfig.type );
		WsdlInterface iface = new WsdlInterface( project, config );
		iface.setName( name );
		return iface;
	}
}
