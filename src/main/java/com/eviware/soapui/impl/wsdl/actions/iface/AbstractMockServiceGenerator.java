/*
 * Builds and runs a dialog that turns an interface's operations into a virtual service, either a
 * new one or an existing one. generateMockService gathers the names of existing services and wraps
 * the operations, then has setupDialog fill the form. It preselects every operation and shows the
 * dialog again until continueCreation succeeds or the user closes it. The Action radio group
 * switches between the fields for a new service and the picker for an existing one. Subclasses
 * supply the dialog class, the operations and their labels, and how services are listed and
 * created.
 */
package com.eviware.soapui.impl.wsdl.actions.iface;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.mock.MockService;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.support.ModelItemNamer;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.x.form.XFormDialog;
import com.eviware.x.form.XFormField;
import com.eviware.x.form.XFormFieldListener;
import com.eviware.x.form.XFormOptionsField;
import com.eviware.x.form.support.ADialogBuilder;
import com.eviware.x.form.support.XFormMultiSelectList;
import com.eviware.x.form.support.XFormRadioGroup;
import com.google.common.collect.Lists;
import com.welvitro.ready.core.Logging;
import com.welvitro.ready.core.exception.ReadyApiException;
import com.welvitro.ready.core.utils.MachineResourceService;

import java.awt.Dimension;
import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Generic over the interface type and its operation type, so a subclass can work on its own
 * operation model. The injected MachineResourceService checks ports and finds free ones.
 */
public abstract class AbstractMockServiceGenerator<IFACE extends Interface, OP extends Operation> {

	private final MachineResourceService machineResourceService;
	private static final String NEW_VIRT_OPTION = "Create a new virtual service";
	private static final String ADD_TO_VIRT_OPTION = "Add to the existing virtual service";

	/**
	 * First port tried when proposing a port for a new service. If the very first free-port search
	 * throws, this value is what the dialog shows.
	 */
	public static final int INITIAL_VIRT_PORT = 8088;


	public AbstractMockServiceGenerator(MachineResourceService machineResourceService) {
		this.machineResourceService = machineResourceService;
	}

	public void generateMockService(IFACE iface, boolean canAddToExistingVirt, @Nullable String suggestedVirtName) {
		WsdlProject project = (WsdlProject) iface.getProject();

		// A non-empty suggested name replaces the list of the project's services, so the picker
		// offers only that one name.
		String[] mockServiceNames = getMockServiceNames(project, suggestedVirtName);
		OperationWrapper[] operationWrappers = wrapOperations( getAllOperations(iface));

		final XFormDialog dialog = setupDialog( iface, canAddToExistingVirt, mockServiceNames, operationWrappers, project );

		final XFormOptionsField operationsFormField = ( XFormOptionsField ) dialog.getFormField( getOperationsFormName() );
		// Every operation starts out selected; the user deselects the ones to leave out.
		operationsFormField.setSelectedOptions( operationWrappers );

		boolean cancelled;
		// A false result from continueCreation (no operations selected, or no service found or
		// created) shows the dialog again. Closing or cancelling the dialog ends the loop without
		// creating anything.
		do
		{
			if (!dialog.show())
			{
				break;
			}

			// The literal "Action" matches FormNames.ACTION.
			final boolean createVirt = dialog.getFormField( "Action" ).getValue().equals( NEW_VIRT_OPTION ) ;
			final boolean successful = continueCreation( iface, project, dialog, operationsFormField, createVirt );

			cancelled = !successful;
		} while ( cancelled );
	}

	private XFormDialog setupDialog( IFACE iface, boolean canAddToExisingVirt, String[] mockServiceNames, OperationWrapper[] operationWrappers, WsdlProject project )
	{
		final XFormDialog dialog = ADialogBuilder.buildDialog( getDialogClass() );

		final XFormRadioGroup actionSelection = ( XFormRadioGroup ) dialog.getFormField( FormNames.ACTION );
		String[] options = {
				NEW_VIRT_OPTION,
				ADD_TO_VIRT_OPTION
		};
		actionSelection.setOptions(options);
		// "Add to existing" can be chosen only when the subclass reports at least one service in
		// the project.
		actionSelection.setOptionEnabled(ADD_TO_VIRT_OPTION, getMockServiceCount(project) > 0);
		actionSelection.addFormFieldListener( new XFormFieldListener()
		{
			@Override
			public void valueChanged( XFormField sourceField, String newValue, String oldValue )
			{
				updateActionState( newValue, dialog );
			}
		} );
		// updateActionState is called directly after setting the default, so field visibility
		// matches "new service" whether or not setValue notifies the listener.
		actionSelection.setValue( NEW_VIRT_OPTION );
		updateActionState( NEW_VIRT_OPTION, dialog );
		// When adding to an existing service is not allowed, the radio group is hidden and the
		// choice stays on "new".
		actionSelection.setVisible( canAddToExisingVirt );

		// Default name, e.g. an interface "Calc" gives "Calc Virtual Service".
		dialog.getFormField(FormNames.NAME).setValue(iface.getName() + " " + FormNames.MOCKSERVICE);
		dialog.setOptions( getOperationsFormName(), operationWrappers );
		dialog.setOptions( FormNames.MOCKSERVICE, mockServiceNames );
		dialog.setValue(FormNames.PATH, "/");
		dialog.setValue(FormNames.PORT, decideInitialPortStartingFrom( INITIAL_VIRT_PORT, project ) );
		dialog.setBooleanValue(FormNames.ADD_ENDPOINT, true);

		// The cast needs the subclass's operations field to be a multi-select list. Its width and
		// height are fixed at 446 by 200 pixels.
		XFormMultiSelectList formField = (XFormMultiSelectList) dialog.getFormField( getOperationsFormName() );
		formField.getComponent().setMaximumSize( new Dimension( 446, 200 ) );
		formField.getComponent().setPreferredSize( new Dimension( 446, 200 ) );
		return dialog;
	}

	private boolean continueCreation( IFACE iface, WsdlProject project, XFormDialog dialog, XFormOptionsField operationsFormField, boolean createVirt )
	{
		Object[] operationWrappers = operationsFormField.getSelectedOptions();

		// An empty selection shows an error and returns false, so the caller reshows the dialog.
		if( operationWrappers.length == 0 )
		{
			UISupport.showErrorMessage( "No Operations selected." );
			return false;
		}

		String specifiedName = dialog.getFormField(FormNames.NAME).getValue();
		// A new service takes its name from the Name field. An existing one is looked up by the
		// name chosen in the picker.
		MockService mockService = createVirt ? createVirt( project, specifiedName ) : getVirt(project, dialog);
		if ( mockService != null )
		{
			setMockServiceProperties(iface, dialog, operationWrappers, mockService, createVirt);
			showVirt( mockService );
		}
		else
		{
			// A null service is only logged; returning false reopens the dialog.
			Logging.getErrorLog().warn( "Couldn't get or create a virtual service" );
			return false;
		}

		return true;
	}

	private MockService createVirt( WsdlProject project, String mockServiceName )
	{
		// The name typed in the dialog goes through ModelItemNamer, and the name it returns is the
		// one used for the new service.
		mockServiceName = ModelItemNamer.promptForUniqueName("New", FormNames.MOCKSERVICE, project, mockServiceName, ModelItemNamer.NamingStrategy.SKIP_FIRST_QUESTION);

		return addNewMockService(project, mockServiceName);
	}

	private MockService getVirt(WsdlProject project, final XFormDialog dialog )
	{
		final String virtName = dialog.getFormField( FormNames.MOCKSERVICE ).getValue();
		return ModelSupport.findModelItemByName( getMockServices( project ), virtName );
	}

	private void setMockServiceProperties(IFACE iface, XFormDialog dialog, Object[] operationWrappers, MockService mockService, boolean createVirt) {
		// Path and port are set only on new services; an existing service keeps its own.
		if (createVirt) {
			mockService.setPath(dialog.getValue(FormNames.PATH));

			final String portNumber = dialog.getValue(FormNames.PORT);
			try {
				final int port = Integer.parseInt(portNumber);
				// A non-numeric entry such as "abc" throws NumberFormatException, which is an
				// IllegalArgumentException. An out-of-range port is rejected the same way. In both
				// cases the service keeps its default port and the value is only logged.
				if (!machineResourceService.isValidPort(port)) {
					throw new IllegalArgumentException();
				}
				mockService.setPort(port);
			} catch (IllegalArgumentException e) {
				Logging.getErrorLog().info("Ignoring invalid port number for Virt: " + portNumber);
			}

		}

		addMockOperations(operationWrappers, mockService);

		// The service's local endpoint is added to the interface only when "Add Endpoint" is
		// ticked; it is ticked by default.
		if (dialog.getBooleanValue(FormNames.ADD_ENDPOINT)) {
			iface.addEndpoint(mockService.getLocalEndpoint());
		}
	}

	/**
	 * Any value other than the "new" option counts as "add to existing". In that case the name,
	 * path and port fields are hidden and the service picker is shown.
	 */
	private void updateActionState( String newValue, XFormDialog dialog )
	{
		if( newValue.equals( NEW_VIRT_OPTION ) )
		{
			dialog.getFormField(FormNames.NAME).setVisible( true );
			dialog.getFormField(FormNames.PATH).setVisible( true );
			dialog.getFormField(FormNames.PORT).setVisible( true );
			dialog.getFormField(FormNames.MOCKSERVICE).setVisible( false );
		}
		else
		{
			dialog.getFormField(FormNames.NAME).setVisible( false );
			dialog.getFormField(FormNames.PATH).setVisible( false );
			dialog.getFormField(FormNames.PORT).setVisible( false );
			dialog.getFormField(FormNames.MOCKSERVICE).setVisible( true );
		}
	}
	
	private void addMockOperations(Object[] operationWrappers, MockService mockService) {
		for (Object operationWrapper : operationWrappers) {
			// The cast holds because the dialog's options were filled with OperationWrapper
			// instances.
			mockService.addNewPopulatedMockOperation( ((OperationWrapper) operationWrapper).getOperation() );
		}
	}

	private void showVirt( MockService mockService )
	{
		UISupport.showDesktopPanel(mockService);
	}

	/**
	 * Collects the ports of all HTTP services in the project, then asks for a free machine port.
	 * Each port already held by one of those services is skipped. Example: if 8088 is free but
	 * used by a service and 8089 is free, the result is "8089". On failure it shows an error and
	 * returns the last port reached.
	 */
	private String decideInitialPortStartingFrom( int initialValue, WsdlProject project ) {
		List<Integer> takenPorts = Lists.newArrayList();
		for (Map.Entry<String, MockService> e : project.getAllHttpMockServices().entrySet()) {
			takenPorts.add(e.getValue().getPort());
		}

		int port = initialValue;
		try {
			// skip ports that are free on the machine but already assigned to another virtual service
			port = machineResourceService.findFreePortStartingFrom(initialValue);
			while (takenPorts.contains(new Integer(port))) {
				port++;
				port = machineResourceService.findFreePortStartingFrom(port);
			}
		} catch (ReadyApiException e) {
			UISupport.showErrorMessage("Impossible to find any available port. Falling back to default port: " + port);
		}

		return Integer.toString(port);
	}

	/**
	 * With no suggested name, the names of the subclass's existing services fill the picker.
	 */
	private String[] getMockServiceNames(WsdlProject project, @Nullable String suggestedVirtName) {
		if (StringUtils.isNullOrEmpty(suggestedVirtName)) {
			return ModelSupport.getNames(new String[]{}, getMockServices(project));
		} else {
			return new String[] {
					suggestedVirtName
			};
		}
	}

	private OperationWrapper[] wrapOperations(List<OP> allOperations) {
		// The array length equals the operation count, so an empty list gives an empty array.
		OperationWrapper[] wrappers = (OperationWrapper[]) Array.newInstance(OperationWrapper.class, allOperations.size());
		for (int i = 0; i < allOperations.size(); i++) {
			wrappers[i] = new OperationWrapper(allOperations.get(i));
		}

		return wrappers;
	}

	/**
	 * Options are shown through toString, so the label comes from the subclass's
	 * getOperationDisplayName. The inner class is non-static so it can reach that method and the
	 * OP type.
	 */
	private class OperationWrapper {

		private OP operation;

		public OperationWrapper(OP operation) {
			this.operation = operation;
		}

		public Operation getOperation() {
			return operation;
		}

		@Override
		public String toString() {
			return getOperationDisplayName(operation);
		}
	}

	/**
	 * Labels used to look up fields in the dialog built from getDialogClass().
	 */
	protected interface FormNames {
		String OPERATIONS = "Operations";
		String RESOURCES = "Resources";
		String ACTION = "Action";
		String MOCKSERVICE = "Virtual Service";
		String NAME = "Name";
		String PATH = "Path";
		String PORT = "Port";
		String ADD_ENDPOINT = "Add Endpoint";
	}
	/**
	 * The count must agree with getMockServices for the "add to existing" option to be enabled.
	 */
	protected abstract int getMockServiceCount( WsdlProject project );
	protected abstract List<? extends MockService> getMockServices( WsdlProject project );
	protected abstract MockService addNewMockService( WsdlProject project, String mockServiceName );
	protected abstract Class<?> getDialogClass();
	protected abstract List<OP> getAllOperations(IFACE iface);
	protected abstract String getOperationsFormName();
	protected abstract String getOperationDisplayName(OP operation);
}
