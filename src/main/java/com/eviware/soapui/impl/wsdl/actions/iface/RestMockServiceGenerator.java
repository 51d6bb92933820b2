/*
 * Adapts the generic virtual-service generator to REST interfaces by overriding its hooks. It
 * supplies the resources to offer, the REST-specific project calls that count, list and create
 * mock services, and the dialog form to show. The value returned by getOperationsFormName links
 * the form's multi-select field to those resources. Each resource is labelled with its HTTP verbs
 * and full path.
 */
package com.eviware.soapui.impl.wsdl.actions.iface;

import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.mock.MockService;
import com.eviware.x.form.support.AField;
import com.eviware.x.form.support.AForm;
import com.welvitro.ready.core.utils.MachineResourceService;

import java.util.ArrayList;
import java.util.List;

/**
 * Because the operation type parameter is RestResource, each selectable entry is a whole resource,
 * not a single HTTP method.
 */
public class RestMockServiceGenerator extends AbstractMockServiceGenerator<AbstractRestService, RestResource>
{
	public RestMockServiceGenerator( MachineResourceService machineResourceService )
	{
		super( machineResourceService );
	}

	@Override
	protected List<RestResource> getAllOperations( AbstractRestService iface )
	{
		// Wraps the resources in a new ArrayList so the hook returns a List, and changes to it do
		// not touch the collection returned by getAllResources.
		return new ArrayList<RestResource>( iface.getAllResources() );
	}

	@Override
	protected Class<?> getDialogClass()
	{
		// The annotated RestForm interface below describes the dialog that this generator shows.
		return RestForm.class;
	}

	@Override
	protected int getMockServiceCount( WsdlProject project )
	{
		// Uses the REST mock service count, so SOAP mock services in the same project are not
		// included.
		return project.getRestMockServiceCount();
	}

	@Override
	protected List<? extends MockService> getMockServices( WsdlProject project )
	{
		return project.getRestMockServiceList();
	}

	@Override
	protected MockService addNewMockService( WsdlProject project, String mockServiceName )
	{
		// New services are created through the REST-specific project call, so they join the list
		// that getMockServices returns.
		return project.addNewRestMockService( mockServiceName );
	}

	@Override
	protected String getOperationsFormName()
	{
		return RestForm.RESOURCES;
	}

	@Override
	protected String getOperationDisplayName( RestResource operation )
	{
		// The verbs come first, separated by single spaces, then the path. For example, a resource
		// with GET and POST methods at /users gives "GET POST /users".
		StringBuilder sb = new StringBuilder();
		for( RestMethod restMethod : operation.getRestMethodList() )
		{
			if( sb.length() > 0 )
			{
				sb.append( ' ' );
			}
			sb.append( restMethod.getMethod() );
		}
		// A resource with no methods is shown as "GET", e.g. "GET /users".
		if( sb.length() == 0 )
		{
			sb.append( "GET" );
		}
		sb.append( ' ' ).append( operation.getFullPath( false ) );

		return sb.toString();
	}

	/**
	 * Each constant's value matches its field's name, so the constant can be used as the key for
	 * that dialog field.
	 */
	@AForm( name = "Generate REST Virtual Service", description = "Set options for the generated virtual service", helpUrl = "/servicev/create/generate-virt.html" )
	private interface RestForm
	{
		/**
		 * Multi-select list that getOperationsFormName points to, filled with the labels built by
		 * getOperationDisplayName.
		 */
		@AField( name = "Resources", description = "The Resources for which to Generate VirtActions", type = AField.AFieldType.MULTILIST )
		public final static String RESOURCES = "Resources";

		@AField( name = "Action", description = "Action", type = AField.AFieldType.RADIOGROUP )
		public final static String ACTION = "Action";

		@AField( name = "Virtual Service", description = "Virtual Service", type = AField.AFieldType.ENUMERATION )
		public final static String MOCKSERVICE = "Virtual Service";

		@AField( name = "Name", description = "Name", type = AField.AFieldType.STRING )
		public final static String NAME = "Name";

		@AField( name = "Path", description = "The URL path to mount on", type = AField.AFieldType.STRING )
		public final static String PATH = "Path";

		@AField( name = "Port", description = "The endpoint port to listen on", type = AField.AFieldType.STRING )
		public final static String PORT = "Port";

		@AField( name = "Add Endpoint", description = "Add the virtual service to the Service Endpoints", type = AField.AFieldType.BOOLEAN )
		public final static String ADD_ENDPOINT = "Add Endpoint";
	}
}
