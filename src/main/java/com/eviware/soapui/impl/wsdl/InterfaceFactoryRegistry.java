/*
 * Maps interface type keys to factories that create new service interfaces for a project or
 * rebuild them from saved configuration. A static initializer fills the table once with five keys.
 * Both static methods look up the factory for a type and delegate to it.
 */
package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.config.InterfaceConfig;
import com.eviware.soapui.impl.InterfaceFactory;
import com.eviware.soapui.impl.WsdlInterfaceFactory;
import com.eviware.soapui.impl.graphql.GraphQLServiceFactory;
import com.eviware.soapui.impl.rest.RestServiceExFactory;
import com.eviware.soapui.impl.rest.RestServiceFactory;
import com.eviware.soapui.impl.rpc.XmlRpcServiceFactory;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.support.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class InterfaceFactoryRegistry
{
	private static Map<String,InterfaceFactory<?>> factories = new HashMap<String,InterfaceFactory<?>>();

	static
	{
		factories.put( "wsdl", new WsdlInterfaceFactory() );
		factories.put( "rest", new RestServiceFactory() );
		factories.put( "xmlrpc", new XmlRpcServiceFactory() );
		factories.put( "rest_ex", new RestServiceExFactory() );
		factories.put( "graphql", new GraphQLServiceFactory() );
	}
	
	/**
	 * Unlike build, this checks the key first and fails with a RuntimeException naming the type,
	 * so a caller passing "soap" gets a clear error.
	 */
	public static AbstractInterface<?, ? extends Operation> createNew( WsdlProject project, String type, String name )
	{
		if( !factories.containsKey( type ))
			throw new RuntimeException( "Unknown interface type [" + type + "]" );
		
		return factories.get( type ).createNew( project, name );
	}

	public static AbstractInterface<?, ? extends Operation> build( WsdlProject project, InterfaceConfig config )
	{
		String type = config.getType();
		// A config whose type is null or empty is treated as a WSDL interface.
		if( StringUtils.isNullOrEmpty( type ))
			type = "wsdl";
		
		return factories.get( type ).build( project, config );
	}
}
