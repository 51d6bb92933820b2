/*
 * Adapts the generic virtual-service generator to WSDL/SOAP interfaces by overriding its hooks. It
 * offers the interface's operations for selection and labels each one by its plain name. It uses
 * the project's general mock service calls to count, list and create services. The nested Form
 * interface describes the dialog, and its OPERATIONS field is the multi-select that the hooks
 * refer to.
 */
package com.eviware.soapui.impl.wsdl.actions.iface;

import com.eviware.soapui.impl.wsdl.WsdlInterface;
import com.eviware.soapui.impl.wsdl.WsdlOperation;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.mock.MockService;
import com.eviware.x.form.support.AField;
import com.eviware.x.form.support.AForm;
import com.welvitro.ready.core.utils.MachineResourceService;

import java.util.List;

public class SoapMockServiceGenerator extends AbstractMockServiceGenerator<WsdlInterface, WsdlOperation>
{
	public SoapMockServiceGenerator( MachineResourceService machineResourceService )
	{
		super( machineResourceService );
	}

	@Override
	protected List<WsdlOperation> getAllOperations( WsdlInterface iface )
	{
		// Returns the interface's operation list directly, with no wrapping, unlike the REST
		// generator.
		return iface.getOperationList();
	}

	@Override
	protected Class<?> getDialogClass()
	{
		// Form is protected rather than private, so code in this package and in subclasses can
		// also reach its field constants.
		return Form.class;
	}

	@Override
	protected int getMockServiceCount( WsdlProject project )
	{
		// Uses the general mock service count, not the REST one, so only SOAP mock services are
		// counted.
		return project.getMockServiceCount();
	}

	@Override
	protected List<? extends MockService> getMockServices( WsdlProject project )
	{
		return project.getMockServiceList();
	}

	@Override
	protected MockService addNewMockService( WsdlProject project, String mockServiceName )
	{
		// Creates the service through the general project call, so it shows up in getMockServices
		// below.
		return project.addNewMockService( mockServiceName );
	}

	@Override
	protected String getOperationsFormName()
	{
		return Form.OPERATIONS;
	}

	@Override
	protected String getOperationDisplayName( WsdlOperation operation )
	{
		// Uses only the operation name, with no verb or path as in the REST form.
		return operation.getName();
	}

	@AForm( name = "Generate SOAP Virtual Service", description = "Set options for the generated virtual service", helpUrl = "/servicev/create/generate-virt.html" )
	protected interface Form
	{
		/**
		 * Multi-select list that getOperationsFormName points to; each entry is labelled by
		 * getOperationDisplayName.
		 */
		@AField( name = "Operations", description = "The Operations for which to generate VirtOperations", type = AField.AFieldType.MULTILIST )
		public final static String OPERATIONS = "Operations";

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
