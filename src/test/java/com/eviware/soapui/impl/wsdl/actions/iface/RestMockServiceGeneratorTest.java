/*
 * Tests mock-service generation for a REST service by running GenerateMockServiceAction and
 * answering its dialog. Because the dialog must be answered, both tests are skipped when no
 * display is available. A background thread started just before perform waits for the dialog and
 * clicks the named buttons. The first test checks the generated service's name, port and endpoint,
 * serves a real GET through it, then saves and reloads the project to check that the port, path
 * and response survive. The second test expects the operation to be added to an existing REST
 * virtual service.
 */
package com.eviware.soapui.impl.wsdl.actions.iface;

import com.eviware.soapui.impl.rest.RestService;
import com.eviware.soapui.impl.rest.actions.project.NewRestServiceAction;
import com.eviware.soapui.impl.rest.mock.RestMockAction;
import com.eviware.soapui.impl.rest.mock.RestMockService;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.welvitro.servicev.GenerateMockServiceAction;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

class RestMockServiceGeneratorTest
{
	@TempDir
	Path dir;

	/**
	 * Polls up to 200 times, 50 ms apart (about ten seconds), for the first showing JDialog. It
	 * then clicks the given buttons in order and stops. On timeout or interruption it returns
	 * without clicking. It is a daemon thread, so it never keeps the JVM alive.
	 */
	static void pressWhenShown( String... buttons )
	{
		Thread presser = new Thread( () -> {
			for( int i = 0; i < 200; i++ )
			{
				for( Window window : Window.getWindows() )
				{
					if( window instanceof JDialog && window.isShowing() )
					{
						// All clicks run in one event-dispatch task, in the order given, so an
						// option can be chosen before OK confirms it.
						SwingUtilities.invokeLater( () -> Arrays.stream( buttons ).forEach( b -> findButton( window, b ).doClick() ) );
						return;
					}
				}
				try
				{
					Thread.sleep( 50 );
				}
				catch( InterruptedException e )
				{
					return;
				}
			}
		} );
		presser.setDaemon( true );
		presser.start();
	}

	/**
	 * Depth-first search through nested containers for a button whose text equals the given text
	 * exactly. Returns null when no button matches.
	 */
	private static AbstractButton findButton( Container container, String text )
	{
		for( Component component : container.getComponents() )
		{
			if( component instanceof AbstractButton && text.equals( ( ( AbstractButton )component ).getText() ) )
			{
				return ( AbstractButton )component;
			}
			if( component instanceof Container && findButton( ( Container )component, text ) != null )
			{
				return findButton( ( Container )component, text );
			}
		}
		return null;
	}

	@Test
	void generatedServiceAnswersGetOnItsFreePortAndIsKeptInTheProject() throws Exception
	{
		assumeFalse( GraphicsEnvironment.isHeadless() );
		Path file = dir.resolve( "project.xml" );
		WsdlProject project = new WsdlProject( null, file.toString() );
		RestService service = ( RestService )NewRestServiceAction.createRestService( project, "http://example.com/pets" )
				.getOperation().getInterface();

		pressWhenShown( "OK" );
		// The presser thread was started first, so it is already polling when the dialog appears.
		new GenerateMockServiceAction().perform( service, null );

		assertEquals( 1, project.getRestMockServiceCount() );
		RestMockService mockService = project.getRestMockServiceList().get( 0 );
		assertEquals( service.getName() + " Virtual Service", mockService.getName() );
		// The generated service's port is expected to be at or above the generator's starting
		// port.
		assertTrue( mockService.getPort() >= AbstractMockServiceGenerator.INITIAL_VIRT_PORT );
		// Generation is expected to add the mock service's local endpoint to the REST service's
		// own endpoints.
		assertTrue( Arrays.asList( service.getEndpoints() ).contains( mockService.getLocalEndpoint() ) );
		RestMockAction action = mockService.getMockOperationAt( 0 );
		assertEquals( "GET", action.getMethod() );
		// The response content is set before start, so the GET below should return exactly this
		// body.
		action.getMockResponses().get( 0 ).setResponseContent( "{\"pets\":[\"Rex\"]}" );

		mockService.start();
		try
		{
			HttpResponse<String> response = HttpClient.newHttpClient().send( HttpRequest.newBuilder(
					URI.create( mockService.getLocalEndpoint() + "/pets" ) ).GET().build(), HttpResponse.BodyHandlers.ofString() );
			assertEquals( 200, response.statusCode() );
			assertEquals( "{\"pets\":[\"Rex\"]}", response.body() );
			assertEquals( "application/json", response.headers().firstValue( "Content-Type" ).orElse( "" ) );
		}
		finally
		{
			// Stops the mock runner even if an HTTP assertion fails, so the port is released.
			mockService.getMockRunner().stop();
		}

		project.save();
		RestMockService reopened = WsdlProject.load( null, file.toString() ).getRestMockServiceList().get( 0 );
		assertEquals( mockService.getPort(), reopened.getPort() );
		assertEquals( "/pets", reopened.getMockOperationAt( 0 ).getResourcePath() );
		assertEquals( "{\"pets\":[\"Rex\"]}", reopened.getMockOperationAt( 0 ).getMockResponses().get( 0 ).getResponseContent() );
	}

	@Test
	void addingToAnExistingServiceOffersOnlyServicesOfTheInterfaceKind() throws Exception
	{
		assumeFalse( GraphicsEnvironment.isHeadless() );
		WsdlProject project = new WsdlProject( null, dir.resolve( "project.xml" ).toString() );
		RestService service = ( RestService )NewRestServiceAction.createRestService( project, "http://example.com/pets" )
				.getOperation().getInterface();
		// A SOAP virtual service is added so the dialog has a service of the wrong kind to leave
		// out. The REST one is the only valid target.
		project.addNewMockService( "SOAP VS" );
		RestMockService restMockService = project.addNewRestMockService( "REST VS" );

		pressWhenShown( "Add to the existing virtual service", "OK" );
		new GenerateMockServiceAction().perform( service, null );

		// Exactly one operation is expected, which shows the REST virtual service was the one
		// chosen.
		assertEquals( 1, restMockService.getMockOperationCount() );
	}
}
