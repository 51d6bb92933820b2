/*
 * Builds a Swing panel of linked combo boxes for choosing a REST destination (project, service,
 * resource and method), then turns that choice into model objects. createHelperDestinationPanel
 * fills the project list, creates the combo boxes and preselects a destination from the given
 * model items. Each selection change clears and reloads the lists below it, and the combo box
 * models read those lists directly. generateNewNodeNames must run before the getRealTarget
 * methods: it asks for a name at each level set to a create-new entry and stores it in a field
 * that those methods use when they add new projects, services, resources or methods. Resources
 * registered through addSourceResourceId are left out of the resource list, together with their
 * child resources.
 */
package com.eviware.soapui.impl.rest.actions.resource.multi;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.actions.multi.MultiDestinationPanelBase;
import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.impl.rest.RestRequestInterface;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.impl.rest.RestService;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.ModelItemNamer;
import com.eviware.soapui.support.SoapUIException;
import com.eviware.soapui.support.SoapUITools;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.core.ApplicationEnvironment;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Relies on the base class for projectsList, ProjectWrapper, the project combo model, PROJECT_ICON
 * and the helpers getWrapper, getProjectsList and getSomeModelItemAsBase.
 */
public class MultiRestDestinationPanel extends MultiDestinationPanelBase
{

	/**
	 * Kinds of resource list entry: NOT_SPECIAL wraps an existing resource, CREATE_NEW asks for a
	 * new resource, and TARGET_SERVICE stands for the selected service itself and stops name
	 * generation at the service level.
	 */
	public static enum REST_RESOURCE_SPECIAL_NODE_TYPE
	{
		NOT_SPECIAL, CREATE_NEW, TARGET_SERVICE
	}

	/**
	 * Depth to which generateNewNodeNames asks for names; each level includes those above it, so
	 * REST_RESOURCE_LEVEL can prompt for a project, service and resource but never for a method.
	 */
	public static enum GENERATE_NAME_LEVEL
	{
		PROJECT_LEVEL, //
		REST_SERVICE_LEVEL, //
		REST_RESOURCE_LEVEL, //
		REST_METHOD_LEVEL
	}

	private final static MessageSupport messages = MessageSupport.getMessages( MultiRestDestinationPanel.class );

	private static final String NAME_SERVICE_ID = "name.service";
	private static final String NAME_RESOURCE_ID = "name.resource";
	private static final String NAME_METHOD_ID = "name.methods";
	private static final String NAME_CREATE_NEW_ID = "MultiRestDestinationPanel.name.createnew";
	private static final String NAME_TARGET_SERVICE_ID = "MultiRestDestinationPanel.name.target_service";

	private static final String DIALOG_NEW_SERVICE_NAME_DESCRIPTION_ID = "MultiRestDestinationPanel.dialog.new_service_name.description";
	private static final String DIALOG_NEW_SERVICE_NAME_DEFAULT_VALUE_ID = "MultiRestDestinationPanel.dialog.new_service_name.default_value";

	private static final String DIALOG_NEW_RESOURCE_NAME_DESCRIPTION_ID = "MultiRestDestinationPanel.dialog.new_resource_name.description";
	private static final String DIALOG_NEW_RESOURCE_NAME_DEFAULT_VALUE_ID = "MultiRestDestinationPanel.dialog.new_resource_name.default_value";

	private static final String DIALOG_NEW_METHOD_NAME_DESCRIPTION_ID = "MultiRestDestinationPanel.dialog.new_method_name.description";
	private static final String DIALOG_NEW_METHOD_NAME_DEFAULT_VALUE_ID = "MultiRestDestinationPanel.dialog.new_method_name.default_value";

	/**
	 * Set only by the constructors and read only by generateDestinationPanel; hidden combo boxes
	 * are still created and loaded, so their index-0 selection still feeds the getSelected and
	 * getRealTarget methods.
	 */
	private boolean showServicesComboBox;	
	private boolean showMethodsComboBox;

	/**
	 * Names collected by the latest generateNewNodeNames call; each stays null when that level
	 * holds an existing item or was not reached.
	 */
	private String projectName = null;
	private String serviceName = null;
	private String resourceName = null;
	private String methodName = null;
	/**
	 * When true, loadResourceList adds a TARGET_SERVICE entry just before the create-new entry.
	 */
	private boolean useTargetService;
	/**
	 * Ids of resources to hide from the resource list; addSourceResourceId keeps out null, empty
	 * and duplicate ids.
	 */
	private List<String> sourceResourcesIdList = new ArrayList<String>();

	/**
	 * Outermost panel while rows are assembled; addComboBoxRow replaces it each time it wraps the
	 * panel in a new row.
	 */
	private JPanel helperPanel;
	private JComboBox projectsComboBox;
	private JComboBox servicesComboBox;
	protected JComboBox resourcesComboBox;
	protected JComboBox methodsComboBox;
	/**
	 * Shared between the item listeners that refill them and the combo box models that read them
	 * on every call; each list ends with its create-new wrapper, and the resource list may also
	 * hold a target service wrapper just before it.
	 */
	private List<ServiceWrapper> servicesList = new ArrayList<ServiceWrapper>();
	private List<ResourceWrapper> resourcesList = new ArrayList<ResourceWrapper>();
	private List<MethodWrapper> methodsList = new ArrayList<MethodWrapper>();

	private final static ImageIcon SERVICE_ICON = UISupport.createImageIcon( "/rest_api.png" );
	private final static ImageIcon RESOURCE_ICON = UISupport.createImageIcon( "/rest_resource.png" );
	private final static ImageIcon METHOD_ICON = UISupport.createImageIcon( "/rest_request_step.png" );

	/**
	 * Same as the three-argument constructor with the services row shown.
	 */
	public MultiRestDestinationPanel( boolean showMethodsComboBox, boolean useTargetService )
	{
		this( true, showMethodsComboBox, useTargetService );
	}
    
	public MultiRestDestinationPanel( boolean showServicesComboBox, boolean showMethodsComboBox, boolean useTargetService )
	{
		super();

		this.showServicesComboBox = showServicesComboBox;
		this.showMethodsComboBox = showMethodsComboBox;
		this.useTargetService = useTargetService;
	}

	/**
	 * Only resource lists loaded after this call are affected, because loadResourceList reads the
	 * id list when a service is selected.
	 */
	public void addSourceResourceId( String idStr )
	{
		if( StringUtils.isNullOrEmpty( idStr ) )
		{
			return;
		}

		if( !sourceResourcesIdList.contains( idStr ) )
		{
			sourceResourcesIdList.add( idStr );
		}
	}

	/**
	 * Call order matters: the project list must exist before the combo boxes select index 0, and
	 * the combo boxes must exist before preselection. Until this runs, the combo boxes are null,
	 * so the private getters return null and getSelectedResourceType returns NOT_SPECIAL.
	 */
	public JPanel createHelperDestinationPanel( List<ModelItem> selectedModelItems )
	{
		loadProjectsList();
		createComboBoxes();
		selectDefaultDestination( selectedModelItems );
		return generateDestinationPanel();
	}

	/**
	 * Null means either that the create-new wrapper is selected or that the combo boxes are not
	 * yet created; generateNewNodeNames then asks for a project name.
	 */
	private WsdlProject getSelectedProject()
	{
		if( projectsComboBox != null )
		{
			return ( ( ProjectWrapper )projectsComboBox.getSelectedItem() ).getBaseProject();
		}
		return null;
	}

	private AbstractRestService getSelectedService()
	{
		if( servicesComboBox != null )
		{
			return ( ( ServiceWrapper )servicesComboBox.getSelectedItem() ).getBaseService();
		}
		return null;
	}

	private RestResource getSelectedResource()
	{
		if( resourcesComboBox != null )
		{
			return ( ( ResourceWrapper )resourcesComboBox.getSelectedItem() ).getBaseResource();
		}
		return null;
	}

	/**
	 * Public so callers can tell a TARGET_SERVICE choice from create-new; both wrappers hold a
	 * null resource.
	 */
	public REST_RESOURCE_SPECIAL_NODE_TYPE getSelectedResourceType()
	{
		if( resourcesComboBox != null )
		{
			return ( ( ResourceWrapper )resourcesComboBox.getSelectedItem() ).getNodeType();
		}
		return REST_RESOURCE_SPECIAL_NODE_TYPE.NOT_SPECIAL;
	}

	private RestMethod getSelectedMethod()
	{
		if( methodsComboBox != null )
		{
			return ( ( MethodWrapper )methodsComboBox.getSelectedItem() ).getBaseMethod();
		}
		return null;
	}

	/**
	 * Walks the levels from the top: for each level whose combo box holds a create-new entry, it
	 * asks for a name and offers a default made unique against siblings when the parent already
	 * exists. It returns false as soon as a dialog gives an empty or null name, and true once the
	 * requested level, or the method, is resolved. Example: existing project, create-new service,
	 * REST_RESOURCE_LEVEL, useTargetService false: no project prompt, a service prompt, then a
	 * resource prompt with the plain default, since the new service has no resources.
	 */
	public boolean generateNewNodeNames( GENERATE_NAME_LEVEL level, Workspace workspace, String dialogCaption )
	{
		// Reset so that names from an earlier call never leak into this one.
		projectName = null;
		serviceName = null;
		resourceName = null;
		methodName = null;

		// Get existed project if one is selected. If not ask user for project's name
		WsdlProject wsdlProject = getSelectedProject();
		if( wsdlProject == null )
		{
			projectName = SoapUITools.askUserForNewProjectName( dialogCaption, workspace );
			// Return false when project is required but user cancels the action
			if( StringUtils.isNullOrEmpty( projectName ) )
			{
				return false;
			}
		}

		if( level == GENERATE_NAME_LEVEL.PROJECT_LEVEL )
		{
			return true;
		}

		// Get existed service if one is selected. If not ask user for service's name
		AbstractRestService restService = getSelectedService();
		if( restService == null )
		{
			// The default is made unique only when the project already exists; a new project has
			// no interfaces to clash with.
			String defaultServiceName = messages
					.get( MultiRestDestinationPanel.DIALOG_NEW_SERVICE_NAME_DEFAULT_VALUE_ID );
			if( wsdlProject != null )
			{
				defaultServiceName = ModelItemNamer.createName( defaultServiceName, wsdlProject.getInterfaceList() );
			}

			serviceName = SoapUITools
					.askUserForNewObjectName(
							messages.get( MultiRestDestinationPanel.DIALOG_NEW_SERVICE_NAME_DESCRIPTION_ID ),
							dialogCaption, defaultServiceName );
			// Return false when service name is required but user cancels the action
			if( StringUtils.isNullOrEmpty( serviceName ) )
			{
				return false;
			}
		}

		if( level == GENERATE_NAME_LEVEL.REST_SERVICE_LEVEL )
		{
			return true;
		}

		// A TARGET_SERVICE entry means items go straight into the service, so no resource or
		// method name is asked even at deeper levels.
		if( getSelectedResourceType() == REST_RESOURCE_SPECIAL_NODE_TYPE.TARGET_SERVICE )
		{
			return true;
		}

		// Get existed resource if one is selected. If not ask user for resource's name
		RestResource restResource = getSelectedResource();
		if( restResource == null )
		{
			String defaultResourceName = messages
					.get( MultiRestDestinationPanel.DIALOG_NEW_RESOURCE_NAME_DEFAULT_VALUE_ID );
			// restService is null when a new service will be created, and then the plain default
			// is offered.
			if( restService != null )
			{
				defaultResourceName = ModelItemNamer.createName( defaultResourceName, restService.getResourceList() );
			}

			resourceName = SoapUITools.askUserForNewObjectName(
					messages.get( MultiRestDestinationPanel.DIALOG_NEW_RESOURCE_NAME_DESCRIPTION_ID ), dialogCaption,
					defaultResourceName );
			// Return false when resource name is required but user cancels the action
			if( StringUtils.isNullOrEmpty( resourceName ) )
			{
				return false;
			}
		}

		if( level == GENERATE_NAME_LEVEL.REST_RESOURCE_LEVEL )
		{
			return true;
		}

		// Get existed method if one is selected. If not ask user for method's name
		if( getSelectedMethod() == null )
		{
			String defaultMethodName = messages.get( MultiRestDestinationPanel.DIALOG_NEW_METHOD_NAME_DEFAULT_VALUE_ID );
			// restResource is null here when the resource is to be created, so the plain default
			// is used.
			if( restResource != null )
			{
				defaultMethodName = ModelItemNamer.createName( defaultMethodName, restResource.getRestMethodList() );
			}

			methodName = SoapUITools.askUserForNewObjectName(
					messages.get( MultiRestDestinationPanel.DIALOG_NEW_METHOD_NAME_DESCRIPTION_ID ), dialogCaption,
					defaultMethodName );
			// Return false when method name is required but user cancels the action
			if( StringUtils.isNullOrEmpty( methodName ) )
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Nothing is cached: every call made while the create-new project is selected creates another
	 * project named projectName. If creation throws SoapUIException, the error is shown and null
	 * is returned.
	 */
	public WsdlProject getRealTargetProject( WorkspaceImpl workspace )
	{
		WsdlProject targetProject = getSelectedProject();
		if( targetProject != null )
		{
			return targetProject;
		}

		try
		{
			targetProject = workspace.createProject( projectName, null );
		}
		catch( SoapUIException e )
		{
			UISupport.showErrorMessage( e );
		}

		return targetProject;
	}

	/**
	 * An existing selection wins; otherwise the project is resolved first, which may create it,
	 * and a REST interface named serviceName is added to it.
	 */
	public AbstractRestService getRealTargetService( WorkspaceImpl workspace )
	{
		AbstractRestService targetService = getSelectedService();
		if( targetService != null )
		{
			return targetService;
		}

		WsdlProject wsdlProject = getRealTargetProject( workspace );

		return ( RestService )wsdlProject.addNewInterface( serviceName, "rest" );
	}

	/**
	 * A new resource takes resourceName from generateNewNodeNames and an empty path.
	 */
	public RestResource getRealTargetResource( WorkspaceImpl workspace )
	{
		RestResource targetResource = getSelectedResource();
		if( targetResource != null )
		{
			return targetResource;
		}

		AbstractRestService restService = getRealTargetService( workspace );

		return restService.addNewResource( resourceName, "" );
	}

	/**
	 * Resolves the chain from the bottom up; each missing parent is created through the getter
	 * above it, and a new method is set to GET.
	 */
	public RestMethod getRealTargetMethod( WorkspaceImpl workspace )
	{
		RestMethod targetMethod = getSelectedMethod();
		if( targetMethod != null )
		{
			return targetMethod;
		}

		RestResource restResource = getRealTargetResource( workspace );

		RestMethod method = restResource.addNewMethod( methodName );
		method.setMethod( RestRequestInterface.HttpMethod.GET );
		return method;
	}

	public String getProjectName()
	{
		return projectName;
	}

	public String getServiceName()
	{
		return serviceName;
	}

	public String getResourceName()
	{
		return resourceName;
	}

	public String getMethodName()
	{
		return methodName;
	}

	/**
	 * Selects parents before children, because each selection reloads the list below it and the
	 * child lookup searches that refreshed list. Objects that are not a method, resource or REST
	 * service are ignored.
	 */
	public void setDestinationObject( Object destinationObject )
	{
		if( destinationObject instanceof RestMethod )
		{
			RestMethod targetMethod = ( RestMethod )destinationObject;
			selectDestinationProject( targetMethod.getProject() );
			selectDestinationService( targetMethod.getInterface() );
			selectDestinationResource( targetMethod.getResource() );
			selectDestinationMethod( targetMethod );
		}
		else if( destinationObject instanceof RestResource )
		{
			RestResource targetResource = ( RestResource )destinationObject;
			selectDestinationProject( targetResource.getProject() );
			selectDestinationService( targetResource.getInterface() );
			selectDestinationResource( targetResource );
		}
		else if( destinationObject instanceof AbstractRestService )
		{
			AbstractRestService targetService = ( AbstractRestService )destinationObject;
			selectDestinationProject( targetService.getProject() );
			selectDestinationService( targetService );
		}
	}

	/**
	 * Matches by id and skips the create-new wrapper with its null project; when nothing matches,
	 * the selection stays as it was.
	 */
	private void selectDestinationProject( WsdlProject project )
	{
		for( ProjectWrapper curWrapper : projectsList )
		{
			if( curWrapper.getBaseProject() != null && curWrapper.getBaseProject().getId().equals( project.getId() ) )
			{
				projectsComboBox.setSelectedItem( curWrapper );
				break;
			}
		}
	}

	private void selectDestinationService( AbstractRestService service )
	{
		for( ServiceWrapper curWrapper : servicesList )
		{
			if( curWrapper.getBaseService() != null && curWrapper.getBaseService().getId().equals( service.getId() ) )
			{
				servicesComboBox.setSelectedItem( curWrapper );
				break;
			}
		}
	}

	/**
	 * Only resources present in resourcesList can be found, so an excluded source resource is
	 * never selected.
	 */
	private void selectDestinationResource( RestResource resource )
	{
		for( ResourceWrapper resourceWrapper : resourcesList )
		{
			RestResource curRes = resourceWrapper.getBaseResource();
			if( ( curRes != null ) && curRes.getId().equals( resource.getId() ) )
			{
				resourcesComboBox.setSelectedItem( resourceWrapper );
				break;
			}
		}
	}

	private void selectDestinationMethod( RestMethod targetMethod )
	{
		for( MethodWrapper methodWrapper : methodsList )
		{
			RestMethod curMethod = methodWrapper.getBaseMethod();
			if( ( curMethod != null ) && curMethod.getId().equals( targetMethod.getId() ) )
			{
				methodsComboBox.setSelectedItem( methodWrapper );
				break;
			}
		}
	}

	/**
	 * Each listener acts only on SELECTED, since a selection change also fires DESELECTED for the
	 * old item. JComboBox.setSelectedItem fires these events when the model's selection changes,
	 * even though these models fire no list events.
	 */
	private void createComboBoxes()
	{
		// Create projects comboBox
		projectsComboBox = new JComboBox( new ProjectsComboBoxModel() );
		projectsComboBox.addItemListener( new ItemListener()
		{

			@Override
			public void itemStateChanged( ItemEvent e )
			{
				if( e.getStateChange() == ItemEvent.SELECTED )
				{
					// Clears the lower lists before reloading; the index-0 selection made in
					// loadServiceList then refills resources and, in turn, methods.
					servicesList.clear();
					resourcesList.clear();
					methodsList.clear();
					loadServiceList( ( ( ProjectWrapper )e.getItem() ).getBaseProject() );
				}
			}
		} );

		// Create services comboBox
		servicesComboBox = new JComboBox( new ServiceComboBoxModel() );
		servicesComboBox.addItemListener( new ItemListener()
		{

			@Override
			public void itemStateChanged( ItemEvent e )
			{
				if( e.getStateChange() == ItemEvent.SELECTED )
				{
					resourcesList.clear();
					methodsList.clear();
					loadResourceList( ( ( ServiceWrapper )e.getItem() ).getBaseService() );
				}
			}
		} );

		// Create resources comboBox
		resourcesComboBox = new JComboBox( new ResourcesComboBoxModel() );
		resourcesComboBox.addItemListener( new ItemListener()
		{

			@Override
			public void itemStateChanged( ItemEvent e )
			{
				if( e.getStateChange() == ItemEvent.SELECTED )
				{
					methodsList.clear();
					loadMethodList( ( ( ResourceWrapper )e.getItem() ).getBaseResource() );
				}
			}
		} );

		// Create methods comboBox
		methodsComboBox = new JComboBox( new MethodsComboBoxModel() );

		// Starts the listener chain that loads services, resources and methods; it must follow the
		// creation of all four combo boxes, because the load methods select in each of them.
		projectsComboBox.setSelectedIndex( 0 );
	}

	/**
	 * Rows are added from the bottom up. The first row fills the center, and each later row wraps
	 * the panel built so far with itself on top, so the final order is project, service, resource,
	 * method. With methods hidden, the resource row comes first.
	 */
	private JPanel generateDestinationPanel()
	{
		helperPanel = new JPanel( new BorderLayout() );

		if( showServicesComboBox )
		{
			if( showMethodsComboBox )
			{
				addComboBoxRow(
						initComboRow( METHOD_ICON, messages.get( MultiRestDestinationPanel.NAME_METHOD_ID ),
								methodsComboBox ), true );
			}
			addComboBoxRow(
					initComboRow( RESOURCE_ICON, messages.get( MultiRestDestinationPanel.NAME_RESOURCE_ID ),
							resourcesComboBox ), !showMethodsComboBox );

			addComboBoxRow(
					initComboRow( SERVICE_ICON, messages.get( MultiRestDestinationPanel.NAME_SERVICE_ID ),
							servicesComboBox ), false );
		}

		// The project row is the first row only when the service rows are hidden, and it is then
		// the only row.
		addComboBoxRow(
				initComboRow( MultiDestinationPanelBase.PROJECT_ICON,
						messages.get( "name.project" ), projectsComboBox ), !showServicesComboBox );

		return helperPanel;
	}

	private JPanel initComboRow( ImageIcon imageIcon, String text, JComboBox combo )
	{
		JPanel leftTextPanel = new JPanel( new BorderLayout() );
		// BorderLayout gives the west component its preferred width, so the fixed 80 keeps the
		// label column aligned across rows; the height is stretched to the row.
		leftTextPanel.setPreferredSize( new Dimension( 80, 10 ) );
		leftTextPanel.add( new JLabel( imageIcon ), BorderLayout.WEST );
		JLabel label = new JLabel( text );
		label.setBorder( new EmptyBorder( 0, 3, 0, 0 ) );
		leftTextPanel.add( label );

		JPanel comboRowPanel = new JPanel( new BorderLayout() );
		comboRowPanel.add( leftTextPanel, BorderLayout.WEST );
		comboRowPanel.add( combo );
		return comboRowPanel;
	}

	/**
	 * A first row goes into the center of the current helperPanel; any other row becomes the north
	 * part of a new panel that holds the old helperPanel in its center.
	 */
	private void addComboBoxRow( JPanel comboBoxPanel, boolean firstRow )
	{
		JPanel helpPanel = new JPanel( new BorderLayout() );
		helpPanel.setBorder( new EmptyBorder( 5, 0, 0, 0 ) );
		if( firstRow )
		{
			helpPanel.add( comboBoxPanel );
			helperPanel.add( helpPanel );
		}
		else
		{
			helpPanel.add( comboBoxPanel, BorderLayout.NORTH );
			helpPanel.add( helperPanel );
			helperPanel = helpPanel;
		}
	}

	/**
	 * Open workspace projects come first, then a wrapper with a null project, so index 0 is the
	 * first open project when one is open. Closed projects are skipped.
	 */
	private void loadProjectsList()
	{
		methodsList.clear();
		resourcesList.clear();
		servicesList.clear();
		projectsList.clear();

		for( Project proj : ApplicationEnvironment.getWorkspace().getProjectList() )
		{
			if( proj.isOpen() )
			{
				WsdlProject curProj = ( WsdlProject )proj;
				projectsList.add( new ProjectWrapper( curProj ) );
			}
		}

		projectsList.add( new ProjectWrapper( null ) );
	}

	/**
	 * Collects interfaces of type "rest" and then "rest_ex", then appends the create-new wrapper;
	 * a null project yields only that wrapper. Selecting index 0 fires the services listener,
	 * which loads the resources.
	 */
	private void loadServiceList( WsdlProject project )
	{
		servicesList.clear();
		if( project != null )
		{
			List<AbstractInterface<?, ? extends Operation>> serviceList = project.getInterfaces( "rest" );
			serviceList.addAll( project.getInterfaces( "rest_ex" ) );
			for( AbstractInterface<?, ? extends Operation> service : serviceList )
			{
				servicesList.add( new ServiceWrapper( ( AbstractRestService )service ) );
			}
		}
		servicesList.add( new ServiceWrapper( null ) );

		servicesComboBox.setSelectedIndex( 0 );
		// Refreshes the combo box, whose model fires no change events after its list is refilled.
		servicesComboBox.updateUI();
	}

	/**
	 * Adds the resource, then recurses depth first into children not marked as sources, so an
	 * excluded child is skipped with its whole subtree.
	 */
	private void loadCurrentResourceWithChildren( RestResource resource )
	{
		resourcesList.add( new ResourceWrapper( resource ) );
		for( RestResource childResource : resource.getChildResourceList() )
		{
			if( !sourceResourcesIdList.contains( childResource.getId() ) )
			{
				loadCurrentResourceWithChildren( childResource );
			}
		}
	}

	/**
	 * Example: a service with A (children A1, A2) and B, where A2 is excluded and useTargetService
	 * is true, gives A, A1, B, target service, create new; index 0 then selects A and loads its
	 * methods.
	 */
	private void loadResourceList( AbstractRestService service )
	{
		resourcesList.clear();
		if( service != null )
		{
			for( RestResource resource : service.getResourceList() )
			{
				if( !sourceResourcesIdList.contains( resource.getId() ) )
				{
					loadCurrentResourceWithChildren( resource );
				}
			}
		}

		if( useTargetService )
		{
			resourcesList.add( new ResourceWrapper( REST_RESOURCE_SPECIAL_NODE_TYPE.TARGET_SERVICE ) );
		}
		resourcesList.add( new ResourceWrapper( REST_RESOURCE_SPECIAL_NODE_TYPE.CREATE_NEW ) );

		resourcesComboBox.setSelectedIndex( 0 );
		resourcesComboBox.updateUI();
	}

	/**
	 * A null resource, from a target service or create-new entry, yields only the create-new
	 * method wrapper.
	 */
	private void loadMethodList( RestResource resource )
	{
		methodsList.clear();
		if( resource != null )
		{
			for( RestMethod method : resource.getRestMethodList() )
			{
				methodsList.add( new MethodWrapper( method ) );
			}
		}
		methodsList.add( new MethodWrapper( null ) );

		methodsComboBox.setSelectedIndex( 0 );
		methodsComboBox.updateUI();
	}

	/**
	 * A null service marks the create-new entry, labelled from the messages.
	 */
	private class ServiceWrapper implements Wrapper
	{
		private AbstractRestService baseService;

		ServiceWrapper( AbstractRestService baseService )
		{
			this.baseService = baseService;
		}

		public AbstractRestService getBaseService()
		{
			return baseService;
		}

		public String toString()
		{
			return ( baseService == null ) ? messages.get( MultiRestDestinationPanel.NAME_CREATE_NEW_ID )
					: baseService.getName();
		}

		@Override
		public ModelItem getBaseItem()
		{
			return getBaseService();
		}
	}

	/**
	 * The model keeps the selection itself and reads size and elements from servicesList on every
	 * call, so the list can be refilled in place; the resource and method models work the same
	 * way.
	 */
	private class ServiceComboBoxModel extends AbstractListModel implements ComboBoxModel
	{
		private ServiceWrapper selectService = null;

		@Override
		public void setSelectedItem( Object anItem )
		{
			selectService = ( ServiceWrapper )anItem;
		}

		@Override
		public Object getSelectedItem()
		{
			return selectService;
		}

		@Override
		public int getSize()
		{
			return servicesList.size();
		}

		@Override
		public Object getElementAt( int index )
		{
			return servicesList.get( index );
		}
	}

	/**
	 * Wraps either an existing resource (NOT_SPECIAL) or a special entry with a null resource.
	 */
	private class ResourceWrapper implements Wrapper
	{
		private RestResource baseResource;
		private REST_RESOURCE_SPECIAL_NODE_TYPE nodeType;

		public ResourceWrapper( RestResource baseResource )
		{
			initialize( baseResource, REST_RESOURCE_SPECIAL_NODE_TYPE.NOT_SPECIAL );
		}

		public ResourceWrapper( REST_RESOURCE_SPECIAL_NODE_TYPE specialNodeType )
		{
			initialize( null, specialNodeType );
		}

		public void initialize( RestResource baseResource, REST_RESOURCE_SPECIAL_NODE_TYPE specialNodeType )

		{
			this.baseResource = baseResource;
			this.nodeType = specialNodeType;
		}

		public RestResource getBaseResource()
		{
			return baseResource;
		}

		/**
		 * An existing resource shows its full path, which tells nested resources apart.
		 */
		public String toString()
		{
			if( baseResource != null )
			{
				return baseResource.getFullPath();
			}
			else
			{
				// The default branch covers CREATE_NEW and also any NOT_SPECIAL wrapper built with
				// a null resource.
				switch( nodeType )
				{
					case TARGET_SERVICE :
						return messages.get( MultiRestDestinationPanel.NAME_TARGET_SERVICE_ID );
					default : {
						return messages.get( MultiRestDestinationPanel.NAME_CREATE_NEW_ID );
					}
				}
			}
		}

		public REST_RESOURCE_SPECIAL_NODE_TYPE getNodeType()
		{
			return nodeType;
		}

		@Override
		public ModelItem getBaseItem()
		{
			return getBaseResource();
		}
	}

	private class ResourcesComboBoxModel extends AbstractListModel implements ComboBoxModel
	{
		private ResourceWrapper selectResource = null;

		@Override
		public void setSelectedItem( Object anItem )
		{
			selectResource = ( ResourceWrapper )anItem;
		}

		@Override
		public Object getSelectedItem()
		{
			return selectResource;
		}

		@Override
		public int getSize()
		{
			return resourcesList.size();
		}

		@Override
		public Object getElementAt( int index )
		{
			return resourcesList.get( index );
		}
	}

	private class MethodWrapper implements Wrapper
	{
		private RestMethod baseMethod;

		MethodWrapper( RestMethod baseMethod )
		{
			this.baseMethod = baseMethod;
		}

		public RestMethod getBaseMethod()
		{
			return baseMethod;
		}

		public String toString()
		{
			return ( baseMethod == null ) ? messages.get( MultiRestDestinationPanel.NAME_CREATE_NEW_ID ) : baseMethod
					.getName();
		}

		@Override
		public ModelItem getBaseItem()
		{
			return getBaseMethod();
		}
	}

	private class MethodsComboBoxModel extends AbstractListModel implements ComboBoxModel
	{
		private MethodWrapper selectMethod = null;

		@Override
		public void setSelectedItem( Object anItem )
		{
			selectMethod = ( MethodWrapper )anItem;
		}

		@Override
		public Object getSelectedItem()
		{
			return selectMethod;
		}

		@Override
		public int getSize()
		{
			return methodsList.size();
		}

		@Override
		public Object getElementAt( int index )
		{
			return methodsList.get( index );
		}
	}

	/**
	 * Selects the project of the chosen model item, which reloads services, then goes deeper by
	 * item type: a resource selects only its service; a method selects its service and resource; a
	 * request selects service, resource and method when its service is non-null. Each step
	 * searches the list refilled by the step before it.
	 */
	private void selectDefaultDestination( List<ModelItem> selectedModelItems )
	{
		// If index 0 is already selected, no item event fires and the lists loaded by
		// createComboBoxes remain.
		projectsComboBox.setSelectedIndex( 0 );

		ModelItem baseModelItem = getSomeModelItemAsBase( selectedModelItems );
		if( baseModelItem == null )
		{
			return;
		}

		WsdlProject project = ( WsdlProject )ModelSupport.getModelItemProject( baseModelItem );
		if( project == null )
		{
			return;
		}
		projectsComboBox.setSelectedItem( getWrapper( getProjectsList(), project ) );

		if( baseModelItem instanceof RestResource )
		{
			RestResource restResource = ( RestResource )baseModelItem;
			servicesComboBox.setSelectedItem( getWrapper( getServicesList(), restResource.getInterface() ) );
		}
		else if( baseModelItem instanceof RestMethod )
		{
			RestMethod restMethod = ( RestMethod )baseModelItem;
			servicesComboBox.setSelectedItem( getWrapper( getServicesList(), restMethod.getInterface() ) );
			resourcesComboBox.setSelectedItem( getWrapper( getResourceList(), restMethod.getResource() ) );
		}
		else if( baseModelItem instanceof RestRequest )
		{
			RestRequest restRequest = ( RestRequest )baseModelItem;
			RestResource restResource = restRequest.getResource();
			AbstractRestService restService = restResource.getInterface();
			if( restService != null )
			{
				servicesComboBox.setSelectedItem( getWrapper( getServicesList(), restService ) );
				resourcesComboBox.setSelectedItem( getWrapper( getResourceList(), restResource ) );
				methodsComboBox.setSelectedItem( getWrapper( getMethodsList(), restRequest.getRestMethod() ) );
			}
		}
	}

	/**
	 * Raw-typed access to the lists for the base class's getWrapper lookup.
	 */
	private List getServicesList()
	{
		return servicesList;
	}

	private List getResourceList()
	{
		return resourcesList;
	}

	private List getMethodsList()
	{
		return methodsList;
	}
}
