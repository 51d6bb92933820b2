/*
 * Root of a project model. One XmlBeans project document holds interfaces, test suites, load
 * tests, mock services, tags, properties and JMS connections. This class keeps a live object list
 * for each kind, built from the document at construction. Add methods create the config element
 * first and then the object. Remove methods notify listeners, drop the object and its config entry
 * at the same index, and release it, so each list must stay aligned with its config list. Tree
 * nodes and the auth repository are made lazily. save writes the whole document to the path and
 * posts an event.
 */
package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.config.InterfaceConfig;
import com.eviware.soapui.config.JmsConnectionConfig;
import com.eviware.loadui.config.ProjectItemConfig;
import com.eviware.soapui.config.LoadUITestConfig;
import com.eviware.soapui.config.MockServiceConfig;
import com.eviware.soapui.config.RESTMockServiceConfig;
import com.eviware.soapui.config.ProjectConfig;
import com.eviware.soapui.config.PropertiesTypeConfig;
import com.eviware.soapui.config.PropertyConfig;
import com.eviware.soapui.config.SoapuiProjectDocumentConfig;
import com.eviware.soapui.config.TagConfig;
import com.eviware.soapui.config.TestSuiteConfig;
import com.eviware.soapui.events.loadui.LoadUITestCreatedNotification;
import com.eviware.soapui.events.project.ProjectSavedMessage;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.AuthRepository.AuthRepository;
import com.eviware.soapui.impl.rest.mock.RestMockService;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.wsdl.endpoint.DefaultEndpointStrategy;
import com.eviware.soapui.impl.wsdl.mock.AbstractMockService;
import com.eviware.soapui.impl.wsdl.mock.WsdlMockService;
import com.eviware.soapui.impl.wsdl.tags.Tag;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.TestPropertyHolder;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.mock.GenericMockService;
import com.eviware.soapui.model.mock.MockService;
import com.eviware.soapui.model.project.EndpointStrategy;
import com.eviware.soapui.model.project.MockServiceLifecycleListener;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.project.ProjectListener;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.model.testsuite.TestSuite;
import com.eviware.soapui.model.tree.nodes.support.FunctionalModelItem;
import com.eviware.soapui.model.tree.nodes.support.InterfacesModelItem;
import com.eviware.soapui.model.tree.nodes.support.LoadTestsModelItem;
import com.eviware.soapui.model.tree.nodes.support.MockServicesModelItem;
import com.eviware.soapui.model.tree.nodes.support.SecurityTestsModelItem;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.ready.jms.JmsConfigurationProducer;
import com.eviware.soapui.ready.jms.ManualJmsConfiguration;
import com.eviware.soapui.security.SecurityTest;
import com.eviware.soapui.support.SoapUIException;
import com.eviware.soapui.support.StringUtils;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.jms.JmsConnectors;

import groovy.lang.Closure;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.naming.Context;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

public class WsdlProject extends AbstractTestPropertyHolderWsdlModelItem<ProjectConfig> implements Project, TestPropertyHolder, JmsConfigurationProducer
{
	public static final String ICON_NAME = "/project.png";
	/**
	 * Settings key read by getHermesConfig, built from the simple class name.
	 */
	public static final String HERMES_CONFIG = WsdlProject.class.getSimpleName() + "@hermesConfig";

	private final WorkspaceImpl workspace;
	private final SoapuiProjectDocumentConfig projectDocument;
	private String path;
	/**
	 * Same order as the config's interface list. removeInterface relies on this to remove the
	 * config entry by index.
	 */
	private final List<AbstractInterface<?, ? extends Operation>> interfaces = new ArrayList<>();
	private final List<LoadTestModelItem> loadUITests = new ArrayList<>();
	/**
	 * Same order as the config's test suite list. removeTestSuite removes both at one index.
	 */
	private final List<WsdlTestSuite> testSuites = new ArrayList<>();
	/**
	 * Same order as the config's mock service list, which removeMockService depends on.
	 */
	private final List<WsdlMockService> mockServices = new ArrayList<>();
	/**
	 * Same order as the config's REST mock service list, which removeMockService depends on.
	 */
	private final List<RestMockService> restMockServices = new ArrayList<>();
	/**
	 * Copy-on-write lets listeners add or remove themselves while an event is being delivered.
	 */
	private final List<MockServiceLifecycleListener> mockServiceLifecycleListeners = new CopyOnWriteArrayList<>();
	private MockServicesModelItem mockServicesModelItem;
	private FunctionalModelItem functionalModelItem;
	private InterfacesModelItem interfacesModelItem;
	private SecurityTestsModelItem securityTestsModelItem;
	private LoadTestsModelItem loadTestsModelItem;
	private AuthRepository authRepository;
	private final List<ProjectListener> projectListeners = new CopyOnWriteArrayList<>();
	private final EndpointStrategy endpointStrategy = new DefaultEndpointStrategy();
	private Closure<Context> contextProducer;
	private Closure<ConnectionFactory> connectionFactoryProducer;
	private Closure<Session> sessionProducer;
	private Closure<Connection> connectionProducer;
	private Closure<Destination> destinationProducer;
	private Closure<MessageConsumer> messageConsumerProducer;

	public WsdlProject(WorkspaceImpl workspace, String path)
	{
		// A new project starts from a document holding only an empty project element.
		this(workspace, path, newDocument());
	}

	private WsdlProject(WorkspaceImpl workspace, String path, SoapuiProjectDocumentConfig document)
	{
		// The workspace becomes the parent item, and the base constructor gives the project config
		// an id if it has none.
		super(document.getSoapuiProject(), workspace, ICON_NAME);
		this.workspace = workspace;
		this.path = path;
		this.projectDocument = document;
		// Children are built in document order for each kind, one list per kind.
		for (InterfaceConfig interfaceConfig : getConfig().getInterfaceList())
		{
			interfaces.add(InterfaceFactoryRegistry.build(this, interfaceConfig));
		}
		for (LoadUITestConfig loadUITestConfig : getConfig().getLoadUITestList())
		{
			loadUITests.add(new LoadTestModelItem(loadUITestConfig, this));
		}
		for (TestSuiteConfig testSuiteConfig : getConfig().getTestSuiteList())
		{
			testSuites.add(new WsdlTestSuite(this, testSuiteConfig));
		}
		for (MockServiceConfig mockServiceConfig : getConfig().getMockServiceList())
		{
			mockServices.add(new WsdlMockService(this, mockServiceConfig));
		}
		for (RESTMockServiceConfig mockServiceConfig : getConfig().getRestMockServiceList())
		{
			restMockServices.add(new RestMockService(this, mockServiceConfig));
		}
	}

	/**
	 * Reads an existing project file and keeps the path so that save writes back to it.
	 */
	public static WsdlProject load(WorkspaceImpl workspace, String path) throws SoapUIException
	{
		try
		{
			// Parse, IO and runtime failures, including one thrown while building children, are
			// rethrown as SoapUIException with the path and cause.
			SoapuiProjectDocumentConfig document = SoapuiProjectDocumentConfig.Factory.parse(new File(path));
			// Well-formed XML whose root is not a project element is refused.
			if (document.getSoapuiProject() == null)
			{
				throw new SoapUIException("[" + path + "] is not a project file");
			}
			return new WsdlProject(workspace, path, document);
		}
		catch (XmlException | IOException | RuntimeException e)
		{
			throw new SoapUIException("Failed to load project from [" + path + "]: " + e.getMessage(), e);
		}
	}

	private static SoapuiProjectDocumentConfig newDocument()
	{
		SoapuiProjectDocumentConfig document = SoapuiProjectDocumentConfig.Factory.newInstance();
		// Adds the empty project element so that getSoapuiProject is non-null in the constructor.
		document.addNewSoapuiProject();
		return document;
	}

	public ModelItem getModelItem()
	{
		return this;
	}

	public String getDefaultScriptLanguage()
	{
		return getConfig().getDefaultScriptLanguage();
	}

	public WorkspaceImpl getWorkspace()
	{
		return workspace;
	}

	public EndpointStrategy getEndpointStrategy()
	{
		return endpointStrategy;
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public boolean isOpen()
	{
		return true;
	}

	/**
	 * Whether an environment is selected, so endpoints come from it and are not edited on the requests.
	 */
	public boolean isEnvironmentMode()
	{
		return com.eviware.soapui.model.environment.EnvironmentUtils.isEnvironmentSelected(this);
	}

	public String getHermesConfig()
	{
		// When the setting is not stored, defaults to a .hermes folder under the user's home, for
		// example /home/u/.hermes.
		return getSettings().getString(HERMES_CONFIG, System.getProperty("user.home") + File.separator + ".hermes");
	}

	public List<JmsConnectionConfig> getJmsConnectionList()
	{
		// Returns an immutable empty list when no connections element exists. Otherwise it returns
		// the config's own list.
		return getConfig().isSetJmsConnections() ? getConfig().getJmsConnections().getJmsConnectionList() : List.of();
	}

	public JmsConnectionConfig addNewJmsConnection(String name)
	{
		// Creates the connections container on first use, then appends a connection to it.
		JmsConnectionConfig connection = (getConfig().isSetJmsConnections() ? getConfig().getJmsConnections()
				: getConfig().addNewJmsConnections()).addNewJmsConnection();
		connection.setName(name);
		return connection;
	}

	public void removeJmsConnection(JmsConnectionConfig connection)
	{
		// The index is found with indexOf on the config list, and an unknown connection is
		// ignored.
		int index = getJmsConnectionList().indexOf(connection);
		if (index >= 0)
		{
			getConfig().getJmsConnections().removeJmsConnection(index);
		}
	}

	public ManualJmsConfiguration getJmsConnectionConfiguration(JmsConnectionConfig connection)
	{
		String label = connection.getConnectorLabel();
		ManualJmsConfiguration configuration;
		// A connector label selects an installed connector's configuration. Without one, the JNDI
		// context factory, provider URL and connection factory name come from the connection
		// itself.
		if (StringUtils.hasContent(label))
		{
			// A label with no installed connector fails with IllegalArgumentException.
			configuration = JmsConnectors.configurationFor(label)
					.orElseThrow(() -> new IllegalArgumentException("No JMS connector \"" + label + "\" is installed"));
		}
		else
		{
			configuration = new ManualJmsConfiguration();
			configuration.setInitialContextFactoryClass(connection.getInitialContextFactory());
			configuration.setProviderUrl(connection.getProviderUrl());
			configuration.setConnectionFactoryJndiName(connection.getConnectionFactory());
		}
		// User name and password are set in both cases, replacing whatever the configuration held.
		configuration.setUserName(connection.getUsername());
		configuration.setPassword(connection.getPassword());
		return configuration;
	}

	public Properties getJmsConnectionProperties(JmsConnectionConfig connection)
	{
		Properties properties = new Properties();
		if (connection.isSetExtraProperties())
		{
			for (PropertyConfig property : connection.getExtraProperties().getPropertyList())
			{
				// Null values become empty strings, because Properties cannot hold null.
				properties.setProperty(property.getName(), property.getValue() == null ? "" : property.getValue());
			}
		}
		return properties;
	}

	// Groovy closures that replace steps of making a JMS connection (null = the default step)

	@Override
	public WsdlProject getProject()
	{
		return this;
	}

	@Override
	public Closure<Context> getContextProducer()
	{
		return contextProducer;
	}

	@Override
	public void setContextProducer(Closure<Context> contextProducer)
	{
		this.contextProducer = contextProducer;
	}

	@Override
	public Closure<ConnectionFactory> getConnectionFactoryProducer()
	{
		return connectionFactoryProducer;
	}

	@Override
	public void setConnectionFactoryProducer(Closure<ConnectionFactory> connFactoryProducer)
	{
		this.connectionFactoryProducer = connFactoryProducer;
	}

	@Override
	public Closure<Session> getSessionProducer()
	{
		return sessionProducer;
	}

	@Override
	public void setSessionProducer(Closure<Session> sessionProducer)
	{
		this.sessionProducer = sessionProducer;
	}

	@Override
	public Closure<Connection> getConnectionProducer()
	{
		return connectionProducer;
	}

	@Override
	public void setConnectionProducer(Closure<Connection> connectionProducer)
	{
		this.connectionProducer = connectionProducer;
	}

	@Override
	public Closure<Destination> getDestinationProducer()
	{
		return destinationProducer;
	}

	@Override
	public void setDestinationProducer(Closure<Destination> destinationProducer)
	{
		this.destinationProducer = destinationProducer;
	}

	@Override
	public Closure<MessageConsumer> getMessageConsumerProducer()
	{
		return messageConsumerProducer;
	}

	@Override
	public void setMessageConsumerProducer(Closure<MessageConsumer> messageConsumerProducer)
	{
		this.messageConsumerProducer = messageConsumerProducer;
	}

	public boolean save() throws IOException
	{
		// Without a path, nothing is written and false is returned, as for a new project that was
		// never given a file.
		if (path == null)
		{
			return false;
		}
		// Stamps the application version into the document before each write.
		getConfig().setSoapuiVersion(ApplicationEnvironment.SOAPUI_VERSION);
		projectDocument.save(new File(path), new XmlOptions().setSavePrettyPrint());
		// The saved event is posted only after the write succeeds; an IOException skips it.
		EventBus.getEventBus().post(new ProjectSavedMessage(this));
		return true;
	}

	public AbstractInterface<?, ? extends Operation> getInterfaceByName(String name)
	{
		return ModelSupport.findModelItemByName(interfaces, name);
	}

	public List<Interface<? extends Operation>> getInterfaceList()
	{
		// Returns a copy, so changes made by callers do not reach the project's list.
		return new ArrayList<>(interfaces);
	}

	public List<AbstractInterface<?, ? extends Operation>> getInterfaces(String type)
	{
		List<AbstractInterface<?, ? extends Operation>> result = new ArrayList<>();
		for (AbstractInterface<?, ? extends Operation> iface : interfaces)
		{
			// Type matching is exact and case-sensitive, and type must not be null.
			if (type.equals(iface.getType()))
			{
				result.add(iface);
			}
		}
		return result;
	}

	public AbstractInterface<?, ? extends Operation> addNewInterface(String name, String type)
	{
		// The registry builds the interface with its config. The type is then written to that
		// config, and listeners hear of the interface only after it is in the list.
		AbstractInterface<?, ? extends Operation> iface = InterfaceFactoryRegistry.createNew(this, type, name);
		iface.getConfig().setType(type);
		interfaces.add(iface);
		fireInterfaceAdded(iface);
		return iface;
	}

	public void removeInterface(Interface iface)
	{
		// indexOf uses equals, and an interface not in this project is ignored.
		int index = interfaces.indexOf(iface);
		if (index < 0)
		{
			return;
		}
		// Listeners are told while the interface is still in the project. The config entry at the
		// same index is removed next, and the interface is released last.
		fireInterfaceRemoved(iface);
		interfaces.remove(index);
		getConfig().removeInterface(index);
		((AbstractInterface<?, ?>) iface).release();
	}

	public void fireInterfaceAdded(Interface iface)
	{
		// Listeners are called in the order they were added, on the caller's thread.
		for (ProjectListener listener : projectListeners)
		{
			listener.interfaceAdded(iface);
		}
	}

	public void fireInterfaceRemoved(Interface iface)
	{
		for (ProjectListener listener : projectListeners)
		{
			listener.interfaceRemoved(iface);
		}
	}

	public void addProjectListener(ProjectListener listener)
	{
		// Duplicates are not checked, so adding the same listener twice delivers each event twice.
		projectListeners.add(listener);
	}

	public void removeProjectListener(ProjectListener listener)
	{
		projectListeners.remove(listener);
	}

	public int getTestSuiteCount()
	{
		return testSuites.size();
	}

	public WsdlTestSuite getTestSuiteAt(int index)
	{
		return testSuites.get(index);
	}

	public List<WsdlTestSuite> getTestSuiteList()
	{
		return new ArrayList<>(testSuites);
	}

	public int getIndexOfTestSuite(TestSuite testSuite)
	{
		return testSuites.indexOf(testSuite);
	}

	public WsdlTestSuite addNewTestSuite(String name)
	{
		// The config element comes first, so the new suite is backed by the last config entry,
		// matching its last slot in the list.
		TestSuiteConfig config = getConfig().addNewTestSuite();
		config.setName(name);
		WsdlTestSuite testSuite = new WsdlTestSuite(this, config);
		testSuites.add(testSuite);
		// Only project listeners are notified here; no event is posted on the bus.
		for (ProjectListener listener : projectListeners)
		{
			listener.testSuiteAdded(testSuite);
		}
		return testSuite;
	}

	public void removeTestSuite(WsdlTestSuite testSuite)
	{
		int index = testSuites.indexOf(testSuite);
		if (index < 0)
		{
			return;
		}
		// Removal of each security test is announced per test case before the suite's own removal,
		// so those listeners hear while the suite still exists.
		for (WsdlTestCase testCase : testSuite.getTestCaseList())
		{
			for (SecurityTest securityTest : testCase.getSecurityTestList())
			{
				testSuite.fireSecurityTestRemoved(securityTest);
			}
		}
		for (ProjectListener listener : projectListeners)
		{
			listener.testSuiteRemoved(testSuite);
		}
		// The list and config entries are removed at the same index, which holds while both are
		// built and changed in the same order.
		testSuites.remove(index);
		getConfig().removeTestSuite(index);
		testSuite.release();
	}

	public boolean isCoverageInitialized()
	{
		return false;
	}

	/**
	 * Synchronized so that concurrent first calls share one repository.
	 */
	public synchronized AuthRepository getAuthRepository()
	{
		if (authRepository == null)
		{
			// Creates the auth repository element on first access if it is absent, so this call
			// alone adds it to the document.
			authRepository = new AuthRepository(getConfig().isSetAuthRepository() ? getConfig().getAuthRepository()
					: getConfig().addNewAuthRepository(), this);
		}
		return authRepository;
	}

	/**
	 * Made once on first request; synchronized so that concurrent callers get the same node, as
	 * with the other lazy tree nodes below.
	 */
	public synchronized InterfacesModelItem getInterfacesModelItem()
	{
		if (interfacesModelItem == null)
		{
			interfacesModelItem = new InterfacesModelItem(this);
		}
		return interfacesModelItem;
	}

	public synchronized FunctionalModelItem getFunctionalModelItem()
	{
		if (functionalModelItem == null)
		{
			functionalModelItem = new FunctionalModelItem(this);
		}
		return functionalModelItem;
	}

	public synchronized SecurityTestsModelItem getSecurityTestsModelItem()
	{
		if (securityTestsModelItem == null)
		{
			securityTestsModelItem = new SecurityTestsModelItem(this);
		}
		return securityTestsModelItem;
	}

	public List<SecurityTest> getSecurityTests()
	{
		// Collected fresh on each call across every suite and test case, in suite order and then
		// case order.
		List<SecurityTest> result = new ArrayList<>();
		for (WsdlTestSuite testSuite : testSuites)
		{
			for (WsdlTestCase testCase : testSuite.getTestCaseList())
			{
				result.addAll(testCase.getSecurityTestList());
			}
		}
		return result;
	}

	public List<Tag> getTags()
	{
		// Builds new Tag wrappers on each call, over the live tag configs.
		List<Tag> tags = new ArrayList<>();
		for (TagConfig tagConfig : getConfig().getTagList())
		{
			tags.add(new Tag(tagConfig));
		}
		return tags;
	}

	public String getTagId(String name)
	{
		for (TagConfig tagConfig : getConfig().getTagList())
		{
			// Names are compared exactly; the first matching tag wins, and null means no tag
			// matched.
			if (tagConfig.getName().equals(name))
			{
				return tagConfig.getId();
			}
		}
		return null;
	}

	public String getTagById(String id)
	{
		for (TagConfig tagConfig : getConfig().getTagList())
		{
			// Ids are compared exactly; null means no tag has this id.
			if (tagConfig.getId().equals(id))
			{
				return tagConfig.getName();
			}
		}
		return null;
	}

	public Tag addTag(String name)
	{
		// An existing name returns that tag instead of a duplicate, so names stay unique through
		// this method.
		for (TagConfig tagConfig : getConfig().getTagList())
		{
			if (tagConfig.getName().equals(name))
			{
				return new Tag(tagConfig);
			}
		}
		TagConfig tagConfig = getConfig().addNewTag();
		tagConfig.setName(name);
		// A random UUID becomes the id that getTagById later looks up.
		tagConfig.setId(java.util.UUID.randomUUID().toString());
		return new Tag(tagConfig);
	}

	public synchronized LoadTestsModelItem getLoadTestsModelItem()
	{
		if (loadTestsModelItem == null)
		{
			loadTestsModelItem = new LoadTestsModelItem(this);
		}
		return loadTestsModelItem;
	}

	public int getLoadUITestCount()
	{
		return loadUITests.size();
	}

	public LoadTestModelItem getLoadUITestAt(int index)
	{
		return loadUITests.get(index);
	}

	public List<LoadTestModelItem> getLoadUITestList()
	{
		return new ArrayList<>(loadUITests);
	}

	public LoadTestModelItem addNewLoadUITest(String name, String sourceId)
	{
		// Project listeners are not notified for load tests; creation is announced on the event
		// bus instead.
		LoadUITestConfig config = getConfig().addNewLoadUITest();
		config.setName(name);
		// the LoadUI project document the load test embeds
		ProjectItemConfig loaduiProject = config.addNewLoaduiProject();
		// The embedded project gets its own random id, with the test's name as its label.
		loaduiProject.setId(UUID.randomUUID().toString());
		loaduiProject.setLabel(name);
		LoadTestModelItem loadUITest = new LoadTestModelItem(config, this);
		loadUITest.setSoapUiObjectSourceId(sourceId);
		loadUITests.add(loadUITest);
		// The event is posted after the load test is in the list, so handlers can find it there.
		EventBus.getEventBus().post(new LoadUITestCreatedNotification(loadUITest));
		return loadUITest;
	}

	public synchronized MockServicesModelItem getMockServicesModelItem()
	{
		if (mockServicesModelItem == null)
		{
			mockServicesModelItem = new MockServicesModelItem(this);
		}
		return mockServicesModelItem;
	}

	public int getMockServiceCount()
	{
		return mockServices.size();
	}

	public int getRestMockServiceCount()
	{
		return restMockServices.size();
	}

	public List<WsdlMockService> getMockServiceList()
	{
		return new ArrayList<>(mockServices);
	}

	public List<RestMockService> getRestMockServiceList()
	{
		return new ArrayList<>(restMockServices);
	}

	public WsdlMockService addNewMockService(String name)
	{
		// The config element comes first, so the service is backed by the last config entry,
		// matching its list slot.
		MockServiceConfig config = getConfig().addNewMockService();
		config.setName(name);
		WsdlMockService mockService = new WsdlMockService(this, config);
		mockServices.add(mockService);
		fireMockServiceAdded(mockService);
		return mockService;
	}

	public RestMockService addNewRestMockService(String name)
	{
		// Same pattern as addNewMockService, but for the separate REST list and config.
		RESTMockServiceConfig config = getConfig().addNewRestMockService();
		config.setName(name);
		RestMockService mockService = new RestMockService(this, config);
		restMockServices.add(mockService);
		fireMockServiceAdded(mockService);
		return mockService;
	}

	/**
	 * Handles both kinds: the WSDL list is checked first, and a service in neither list is
	 * ignored.
	 */
	public void removeMockService(GenericMockService mockService)
	{
		int index = mockServices.indexOf(mockService);
		int restIndex = restMockServices.indexOf(mockService);
		if (index < 0 && restIndex < 0)
		{
			return;
		}
		// Lifecycle listeners hear before the service leaves its list. Its config entry at the
		// same index is removed next, and the service is released last.
		for (MockServiceLifecycleListener listener : mockServiceLifecycleListeners)
		{
			listener.mockServiceRemoved(mockService);
		}
		if (index >= 0)
		{
			mockServices.remove(index);
			getConfig().removeMockService(index);
		}
		else
		{
			restMockServices.remove(restIndex);
			getConfig().removeRestMockService(restIndex);
		}
		mockService.release();
	}

	private void fireMockServiceAdded(GenericMockService mockService)
	{
		for (MockServiceLifecycleListener listener : mockServiceLifecycleListeners)
		{
			listener.mockServiceAdded(mockService);
		}
	}

	public Map<String, GenericMockService> getAllMockServices()
	{
		// Widens the map type by copying. Keys are service names, so of two services with the same
		// name only the later one is kept, and REST services come after WSDL ones.
		return new LinkedHashMap<>(getAllHttpMockServices());
	}

	public Map<String, MockService> getAllHttpMockServices()
	{
		Map<String, MockService> result = new LinkedHashMap<>();
		for (AbstractMockService<?, ?> mockService : getHttpMockServiceList())
		{
			result.put(mockService.getName(), mockService);
		}
		return result;
	}

	private List<AbstractMockService<?, ?>> getHttpMockServiceList()
	{
		// WSDL mock services come first, then REST ones. This order is used for children, the name
		// map and release.
		List<AbstractMockService<?, ?>> result = new ArrayList<>(mockServices);
		result.addAll(restMockServices);
		return result;
	}

	public void addMockServiceLifecycleListener(MockServiceLifecycleListener listener)
	{
		mockServiceLifecycleListeners.add(listener);
	}

	public void removeMockServiceLifecycleListener(MockServiceLifecycleListener listener)
	{
		mockServiceLifecycleListeners.remove(listener);
	}

	private PropertyConfig findProperty(String name)
	{
		// Properties are looked up in the project config's properties element.
		return ModelSupport.findProperty(getConfig().getProperties(), name);
	}

	public String getPropertyValue(String name)
	{
		PropertyConfig property = findProperty(name);
		return property == null ? null : property.getValue();
	}

	public void setPropertyValue(String name, String value)
	{
		PropertyConfig property = findProperty(name);
		// An unknown name creates the properties element if needed and appends a new property, so
		// setting a value also adds the property.
		if (property == null)
		{
			PropertiesTypeConfig properties = getConfig().getProperties() != null ? getConfig().getProperties()
					: getConfig().addNewProperties();
			property = properties.addNewProperty();
			property.setName(name);
		}
		property.setValue(value);
	}

	public boolean hasProperty(String name)
	{
		return findProperty(name) != null;
	}

	public Map<String, String> getProperties()
	{
		return ModelSupport.getProperties(getConfig().getProperties());
	}

	@Override
	public List<? extends ModelItem> getChildren()
	{
		// Children are ordered as interfaces, load tests, test suites, then WSDL and REST mock
		// services.
		List<ModelItem> children = new ArrayList<>(interfaces);
		children.addAll(loadUITests);
		children.addAll(testSuites);
		children.addAll(getHttpMockServiceList());
		return children;
	}

	@Override
	public void release()
	{
		// Children are released before the auth repository, which is released only if it was ever
		// created.
		for (AbstractInterface<?, ?> iface : interfaces)
		{
			iface.release();
		}
		for (WsdlTestSuite testSuite : testSuites)
		{
			testSuite.release();
		}
		for (AbstractMockService<?, ?> mockService : getHttpMockServiceList())
		{
			mockService.release();
		}
		if (authRepository != null)
		{
			authRepository.release();
		}
		// Project listeners are cleared before the base release removes the property change
		// listeners.
		projectListeners.clear();
		super.release();
	}
}
