/*
 * Builds the popup-menu buttons for navigator flyouts: buttons that add load and security tests,
 * add or generate test suites, add REST resources, generate virtual services, and add one kind of
 * test step each. Most buttons are made by chaining
 * createPopupMenuButton().withAction(...).withIcon(...).withRolloverIcon(...).withText(...) and
 * passing the result to preparePopupMenuButton. Step buttons go through createFlyoutMenuButton,
 * which looks the type up in WsdlTestStepRegistry, then through createTestStepButton, which on
 * click tracks an analytics event and adds the step to the test case. createButtonsFromPlugins
 * makes buttons for every registered factory whose type is not in buttonTypes, so a type given a
 * dedicated method belongs in that list too, or it also appears among the plugin buttons.
 */
package com.welvitro.soapui.ui.components;

import com.eviware.soapui.analytics.AnalyticsUtils;
import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.rest.actions.request.AddRestRequestTestStepAction;
import com.eviware.soapui.impl.rest.actions.request.AddSoapRequestTestStepAction;
import com.eviware.soapui.impl.rest.actions.service.GenerateRestTestSuiteNavigatorFlyoutAction;
import com.eviware.soapui.impl.rest.actions.service.NewRestResourceNavigatorFlyoutAction;
import com.eviware.soapui.impl.wsdl.WsdlInterface;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.actions.iface.GenerateTestSuiteNavigatorFlyoutAction;
import com.eviware.soapui.impl.wsdl.actions.testcase.AddWsdlTestStepAction;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.registry.WsdlTestStepFactory;
import com.eviware.soapui.impl.wsdl.teststeps.registry.WsdlTestStepRegistry;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.welvitro.analytics.Analytics;
import com.welvitro.analytics.api.AnalyticsEvent;
import com.welvitro.analytics.impl.events.navigator.menu.flyout.SoapUIAddDataTestStepEvent;
import com.welvitro.analytics.impl.events.navigator.menu.flyout.SoapUIAddOtherTestStepEvent;
import com.welvitro.analytics.impl.events.navigator.menu.flyout.SoapUIAddRequestTestStepEvent;
import com.welvitro.analytics.impl.events.navigator.menu.flyout.SoapUIAddSecurityTestEvent;
import com.welvitro.ready.core.Registries;
import com.welvitro.servicev.GenerateRestMockServiceNavigatorFlyoutAction;
import com.welvitro.servicev.GenerateSoapMockServiceNavigatorFlyoutAction;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.swing.AbstractAction;
import javax.swing.Icon;

public class TestStepButtonFactory {

	/**
	 * Button labels come from this bundle under keys such as "AddLoadTestButton.Text"; the step
	 * buttons instead use the factory's step name.
	 */
	private final static MessageSupport messages = MessageSupport.getMessages( TestStepButtonFactory.class );

	/**
	 * Loaded once when the class initialises and shared by every button; each button uses the same
	 * icon for both its normal and rollover state.
	 */
	private static final Icon TEST_SUITE_ICON = UISupport.createImageIcon( "/test_suite.png" );
	private static final Icon LOAD_TEST_ICON = UISupport.createImageIcon( "/load_test_dark.png" );
	private static final Icon VIRTUAL_SERVICE_ICON = UISupport.createImageIcon( "/generate_virtual_service.png" );
	private static final Icon SECURITY_TEST_ICON = UISupport.createImageIcon( "/security_tests.png" );

	/**
	 * Held as constants so that buttonTypes and the MQTT create methods use identical strings.
	 */
	private static final String MQTT_DROP_CONNECTION_TYPE = "MQTTDropConnectionTestStep";
	private static final String MQTT_RECEIVE_TYPE = "MQTTReceiveTestStep";
	private static final String MQTT_PUBLISH_TYPE = "MQTTPublishTestStep";

	// Step types that have dedicated buttons; any other registered factory gets a plugin button
	private static List<String> buttonTypes = new ArrayList<String>() {
		{
			// createButtonsFromPlugins matches with List.contains, so case matters: "JMS" here
			// does not exclude a factory of type "jms".
			add( "restrequest" );
			add( "transfer" );
			add( "groovy" );
			add( "datasource" );
			add( "datasourceloop" );
			add( "datasink" );
			add( "request" );
			add( "httprequest" );
			add( "amfrequest" );
			add( "jdbc" );
			add( "JMS" );
			add( "graphqltestqueryrequest" );
			add( "graphqltestmutationrequest" );
			add( "graphqltestrequest" );
			add( "XmlRpcTestStep" );
			add( "manualTestStep" );
			add( "delay" );
			add( "calltestcase" );
			add( "properties" );
			add( "propertyWaitTestStep" );
			add( "datagen" );
			add( "goto" );
			add( "fileWaitTestStep" );
			add( "assertionteststep" );
			add( "mockresponse" );
			add( "restmockresponse" );
			add( "VirtRunnerTestStep" );
			add( "sendmailteststep" );
			add( "CreateAndWaitForRemoveFile" );
			add( "ftp" );
			add( "tcintegrationteststep" );

			add( MQTT_DROP_CONNECTION_TYPE );
			add( MQTT_RECEIVE_TYPE );
			add( MQTT_PUBLISH_TYPE );
		}
	};

	/**
	 * The action is looked up in the registry by name on every click and performed on the project
	 * with a null parameter. Unlike the security test buttons, no analytics event is tracked.
	 */
	public static Button createAddLoadTestButton( final WsdlProject project )
	{
		return ButtonFactory.preparePopupMenuButton( ButtonFactory.createPopupMenuButton().withAction( new AbstractAction()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{

				Registries.getActionRegistry().getAction( "NewLoadUITestAction" )
						.perform( project, null );
			}
		} ).withIcon( LOAD_TEST_ICON ).withRolloverIcon( LOAD_TEST_ICON ).withText( messages.get( "AddLoadTestButton.Text" ) ) );
	}

	/**
	 * The event is tracked before the registry action runs, so it is recorded even if that action
	 * does nothing or fails.
	 */
	public static Button createAddSecurityTestButton( final WsdlProject project )
	{
		return ButtonFactory.preparePopupMenuButton( ButtonFactory.createPopupMenuButton().withAction( new AbstractAction()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				Analytics.getAnalyticsManager().trackEvent( new SoapUIAddSecurityTestEvent() );
				Registries.getActionRegistry().getAction( "ProjectOverviewNewSecurityTestAction" )
						.perform( project, null );
			}
		} ).withIcon( SECURITY_TEST_ICON ).withRolloverIcon( SECURITY_TEST_ICON ).withText( messages.get( "AddSecurityTestButton.Text" ) ) );
	}

	/**
	 * Differs from the project overload only in the registry action name and in acting on the test
	 * case.
	 */
	public static Button createAddSecurityTestButton( final WsdlTestCase testCase )
	{
		return ButtonFactory.preparePopupMenuButton( ButtonFactory.createPopupMenuButton().withAction( new AbstractAction()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				Analytics.getAnalyticsManager().trackEvent( new SoapUIAddSecurityTestEvent() );
				Registries.getActionRegistry().getAction( "NewSecurityTestNavigatorFlyoutAction" )
						.perform( testCase, null );
			}
		} ).withIcon( SECURITY_TEST_ICON ).withRolloverIcon( SECURITY_TEST_ICON ).withText( messages.get( "AddSecurityTestButton.Text" ) ) );
	}

	/**
	 * The caller supplies the action, so this method only adds the shared test suite icon and the
	 * label.
	 */
	public static Button createAddTestSuiteButton( final AbstractAction action )
	{
		return ButtonFactory.preparePopupMenuButton( ButtonFactory.createPopupMenuButton().withAction( action ).withIcon( TEST_SUITE_ICON )
				.withRolloverIcon( TEST_SUITE_ICON ).withText( messages.get( "AddTestSuiteButton.Text" ) ) );
	}

	public static Button createResourceButton( final AbstractRestService item )
	{
		// Unlike the static icons, this one is loaded again on each call.
		final Icon resourceIcon = UISupport.createImageIcon( "/resource.png" );

		return ButtonFactory.preparePopupMenuButton( ButtonFactory.createPopupMenuButton().withAction( new AbstractAction()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				// A fresh action instance is created on every click, so no state carries over
				// between clicks.
				NewRestResourceNavigatorFlyoutAction action = new NewRestResourceNavigatorFlyoutAction();
				action.perform( item, null );
			}
		} ).withIcon( resourceIcon ).withRolloverIcon( resourceIcon ).withText( messages.get( "ResourceButton.Text" ) ) );
	}

	public static Button createGenerateTestSuiteRestButton( final AbstractRestService restService )
	{
		return ButtonFactory.preparePopupMenuButton( ButtonFactory.createPopupMenuButton().withAction( new AbstractAction()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				GenerateRestTestSuiteNavigatorFlyoutAction action = new GenerateRestTestSuiteNavigatorFlyoutAction();
				// Calls generateTestSuite directly rather than perform, passing true as its second
				// argument.
				action.generateTestSuite( restService, true );
			}
		} ).withIcon( TEST_SUITE_ICON ).withRolloverIcon( TEST_SUITE_ICON ).withText( messages.get( "GenerateTestSuiteButton.Text" ) ) );
	}

	public static Button createGenerateTestSuiteSoapButton( final WsdlInterface wsdlInterface )
	{
		return ButtonFactory.preparePopupMenuButton( ButtonFactory.createPopupMenuButton().withAction( new AbstractAction()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				GenerateTestSuiteNavigatorFlyoutAction action = new GenerateTestSuiteNavigatorFlyoutAction();
				action.generateTestSuite( wsdlInterface, true );
			}
		} ).withIcon( TEST_SUITE_ICON ).withRolloverIcon( TEST_SUITE_ICON ).withText( messages.get( "GenerateTestSuiteButton.Text" ) ) );
	}

	public static Button createGenerateVirtualServiceRestButton( final AbstractRestService restService )
	{
		return ButtonFactory.preparePopupMenuButton( ButtonFactory.createPopupMenuButton().withAction( new AbstractAction()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				GenerateRestMockServiceNavigatorFlyoutAction action = new GenerateRestMockServiceNavigatorFlyoutAction();
				// Passes Boolean.TRUE as the perform parameter, whereas the other flyout actions
				// in this class pass null.
				action.perform( restService, Boolean.valueOf( true ) );
			}
		} ).withIcon( VIRTUAL_SERVICE_ICON ).withRolloverIcon( VIRTUAL_SERVICE_ICON )
				.withText( messages.get( "GenerateVirtualServiceButton.Text" ) ) );
	}

	public static Button createGenerateVirtualServiceSoapButton( final WsdlInterface wsdlInterface )
	{
		return ButtonFactory.preparePopupMenuButton( ButtonFactory.createPopupMenuButton().withAction( new AbstractAction()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				GenerateSoapMockServiceNavigatorFlyoutAction action = new GenerateSoapMockServiceNavigatorFlyoutAction();
				action.perform( wsdlInterface, Boolean.valueOf( true ) );
			}
		} ).withIcon( VIRTUAL_SERVICE_ICON ).withRolloverIcon( VIRTUAL_SERVICE_ICON )
				.withText( messages.get( "GenerateVirtualServiceButton.Text" ) ) );
	}

	/**
	 * Like every step button method below, this returns null when the registry has no factory for
	 * the type. For example, with no "restrequest" factory registered the caller gets null, not a
	 * disabled button.
	 */
	public static Button createRestRequestButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "restrequest" );
	}

	public static Button createPropertyTransferButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "transfer" );
	}

	public static Button createGroovyScriptButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "groovy" );
	}

	public static Button createDataSourceButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "datasource" );
	}

	public static Button createDataSourceLoopButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "datasourceloop" );
	}

	public static Button createDataSinkButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "datasink" );
	}

	public static Button createSoapRequestButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "request" );
	}

	public static Button createHttpRequestButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "httprequest" );
	}

	public static Button createAMFRequestButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "amfrequest" );
	}

	public static Button createJDBCRequestButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "jdbc" );
	}

	public static Button createJMSRequestButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "JMS" );
	}

	public static Button createGraphQLQueryButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "graphqltestqueryrequest" );
	}

	public static Button createGraphQLMutationButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "graphqltestmutationrequest" );
	}

	public static Button createGraphQLRequestButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "graphqltestrequest" );
	}

	public static Button createXmlRpcRequestButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "XmlRpcTestStep" );
	}

	public static Button createManualButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "manualTestStep" );
	}

	public static Button createDelayButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "delay" );
	}

	public static Button createRunTestCaseButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "calltestcase" );
	}

	public static Button createPropertiesButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "properties" );
	}

	public static Button createPropertyWaitButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "propertyWaitTestStep" );
	}

	public static Button createDataGenButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "datagen" );
	}

	public static Button createConditionalGotoButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "goto" );
	}

	public static Button createFileWaitButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "fileWaitTestStep" );
	}

	public static Button createAssertionButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "assertionteststep" );
	}

	public static Button createSoapVirtResponseButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "mockresponse" );
	}

	public static Button createRestVirtResponseButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "restmockresponse" );
	}

	public static Button createVirtualServiceRunnerButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "VirtRunnerTestStep" );
	}

	public static Button createSendMailButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "sendmailteststep" );
	}

	public static Button createCreateFileButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "CreateAndWaitForRemoveFile" );
	}

	public static Button createFTPButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "ftp" );
	}

	public static Button createTestCompleteButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, "tcintegrationteststep" );
	}

	public static Button createMqttDropConnectionButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, MQTT_DROP_CONNECTION_TYPE );
	}

	public static Button createMqttReceiveButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, MQTT_RECEIVE_TYPE );
	}

	public static Button createMqttPublishButton( WsdlTestCase testCase )
	{
		return createFlyoutMenuButton( testCase, MQTT_PUBLISH_TYPE );
	}

	/**
	 * Walks the registry's factories in the order they are returned and adds one button per type
	 * not in buttonTypes. A registry holding "groovy" and "myStep" yields a single button, for
	 * "myStep". The list is empty when every factory already has a dedicated button.
	 */
	public static List<Button> createButtonsFromPlugins( WsdlTestCase testCase )
	{
		List<Button> buttons = new ArrayList<>();
		WsdlTestStepRegistry registry = WsdlTestStepRegistry.getInstance();
		for( WsdlTestStepFactory factory : registry.getFactories() )
		{
			if( !buttonTypes.contains( factory.getType() ) )
			{
				buttons.add( createTestStepButton( testCase, factory ) );
			}
		}

		return buttons;
	}

	/**
	 * Null here means only that the registry returned no factory for buttonType.
	 */
	@Nullable
	private static Button createFlyoutMenuButton( WsdlTestCase testCase, String buttonType )
	{
		WsdlTestStepRegistry registry = WsdlTestStepRegistry.getInstance();
		WsdlTestStepFactory factory = registry.getFactory( buttonType );
		if( factory == null )
		{
			return null;
		}
		return createTestStepButton( testCase, factory );
	}

	private static Button createTestStepButton( WsdlTestCase testCase, WsdlTestStepFactory testStepFactory )
	{
		// The icon path and label both come from the factory, so plugin steps look the same as
		// built-in ones. The icon is loaded once per button, at creation time.
		Icon icon = UISupport.createImageIcon( testStepFactory.getTestStepIconPath() );
		return ButtonFactory.preparePopupMenuButton( ButtonFactory.createPopupMenuButton().withAction( new AbstractAction()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				// The descriptor is resolved at click time from the factory captured in the
				// closure.
				AnalyticsUtils.TestStepDescriptor testStepDescriptor = AnalyticsUtils.getTestStepTypeDescriptor( testStepFactory );
				String testStepType = testStepDescriptor.getType();
				AnalyticsEvent event;
				// REQUEST maps to the request event and DATA to the data event. Every other
				// category falls to the default and gets the other-step event. Each event carries
				// the descriptor's type string.
				switch( testStepDescriptor.getCategory() )
				{
				case REQUEST:
					event = new SoapUIAddRequestTestStepEvent( testStepType );
					break;
				case DATA:
					event = new SoapUIAddDataTestStepEvent( testStepType );
					break;
				default:
					event = new SoapUIAddOtherTestStepEvent( testStepType );
				}
				// The event is sent before the step is added, so it is tracked even if adding the
				// step fails or is cancelled.
				Analytics.getAnalyticsManager().trackEvent( event );
				new AddWsdlTestStepAction().perform( testCase, testStepFactory, null );
			}
		} ).withIcon( icon ).withRolloverIcon( icon ).withText( testStepFactory.getTestStepName() ) );
	}

	public static Button createRestTestStepButton( ModelItem modelItem )
	{
		// This is not passed through preparePopupMenuButton, and no icon or text is set here,
		// unlike the other buttons in this class.
		return ButtonFactory.createPopupMenuButton().withAction( new AddRestRequestTestStepAction( modelItem, null ) );
	}

	public static Button createSoapTestStepButton( ModelItem modelItem )
	{
		return ButtonFactory.createPopupMenuButton().withAction( new AddSoapRequestTestStepAction( modelItem, null ) );
	}
}
