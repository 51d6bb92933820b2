/*
 * Runs the command-line test case runner on a project saved to a temporary folder, and checks its
 * exit codes, its printed output and the Allure result files it writes. Before each test, setup
 * starts a local HTTP server on a free port that answers every request with an empty 200. It then
 * builds one suite holding two tagged Groovy cases, one passing and one failing, and a REST case
 * of two requests aimed at that server, and saves it. Each test calls run, which sends the
 * runner's printed lines into the shared out buffer, so assertions see everything printed since
 * the buffer was last cleared.
 */
package com.eviware.soapui.tools;

import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestService;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlGroovyScriptTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.registry.RestRequestStepFactory;
import com.eviware.soapui.impl.wsdl.teststeps.registry.WsdlTestStepRegistry;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SoapUITestCaseRunnerTest
{
	@TempDir
	Path dir;

	private String projectPath;
	private final StringBuilder out = new StringBuilder();
	private HttpServer server;

	@BeforeEach
	void saveProject() throws Exception
	{
		// Port 0 lets the system pick a free port; the endpoint below reads the chosen port back
		// so the requests reach this server.
		server = HttpServer.create( new InetSocketAddress( "127.0.0.1", 0 ), 0 );
		server.createContext( "/", exchange -> {
			// A length of -1 sends the headers with no response body; the REST steps only need a
			// successful status.
			exchange.sendResponseHeaders( 200, -1 );
			exchange.close();
		} );
		server.start();
		projectPath = new File( dir.toFile(), "project.xml" ).getPath();
		WsdlProject project = new WsdlProject( null, projectPath );
		WsdlTestSuite suite = project.addNewTestSuite( "Suite" );
		addCase( project, suite, "Passing", "smoke", "assert 1 + 1 == 2" );
		addCase( project, suite, "Failing", "slow", "assert 1 + 1 == 3" );
		RestService service = ( RestService )project.addNewInterface( "Orders API", "rest" );
		service.addEndpoint( "http://127.0.0.1:" + server.getAddress().getPort() );
		RestMethod method = service.addNewResource( "Orders", "/orders" ).addNewMethod( "List" );
		WsdlTestCase rest = suite.addNewTestCase( "Rest" );
		rest.insertTestStep( RestRequestStepFactory.createConfig( method, "First request" ), -1 );
		rest.insertTestStep( RestRequestStepFactory.createConfig( method, "Second request" ), -1 );
		// The runner is given projectPath rather than this in-memory project, so the project has
		// to be on disk before any test runs.
		project.save();
	}

	@AfterEach
	void stopServer()
	{
		// Stopping releases the port and the server thread between tests, since setup creates a
		// new server each time.
		server.stop( 0 );
	}

	/**
	 * Adds a case with one Groovy step named after the case plus step, running script, and tags
	 * the case with tag through the project's tag list.
	 */
	private static void addCase( WsdlProject project, WsdlTestSuite suite, String name, String tag, String script )
	{
		WsdlTestCase testCase = suite.addNewTestCase( name );
		testCase.addTagId( project.addTag( tag ).getId() );
		( ( WsdlGroovyScriptTestStep )testCase.addTestStep(
				WsdlTestStepRegistry.getInstance().getFactory( "groovy" ), name + " step" ) ).setScript( script );
	}

	/**
	 * Builds a new runner on every call, so no options carry over from one run to the next, but
	 * all runs append to the same out field. Tests clear it with setLength(0) when they run twice.
	 * Error lines get an ERROR prefix so assertions can tell them apart from normal lines.
	 */
	private int run( String... args )
	{
		SoapUITestCaseRunner runner = new SoapUITestCaseRunner();
		runner.setRunnerOutputHandler( new CmdLineOutputHandler()
		{
			public void println( String line )
			{
				out.append( line ).append( '\n' );
			}

			public void printError( String line )
			{
				out.append( "ERROR " ).append( line ).append( '\n' );
			}
		} );
		return runner.runFromCommandLine( args );
	}

	@Test
	void exitCodeAndOutputFollowTheCasesTheTagsSelect()
	{
		// -T filters cases by tag: smoke selects only Passing, so the exit code is 0 and Failing
		// is never mentioned.
		assertEquals( 0, run( "-T", "smoke", projectPath ) );
		assertTrue( out.toString().contains( "TestCase [Passing] FINISHED" ), out.toString() );
		assertFalse( out.toString().contains( "Failing" ) );

		out.setLength( 0 );
		// An expression joined with || selects both cases; one failing case turns the exit code
		// into 1 and the summary into 2 run, 1 failed.
		assertEquals( 1, run( "-T", "slow || smoke", projectPath ) );
		assertTrue( out.toString().contains( "Step [Failing step] FAILED" ), out.toString() );
		assertTrue( out.toString().contains( "TestCases run: 2, failed: 1" ), out.toString() );
	}

	@Test
	void unknownTagIsReportedAsNotFound()
	{
		// A tag that no case carries gives exit code 2 and exactly one error line, with nothing
		// else printed.
		assertEquals( 2, run( "-T", "nightly", projectPath ) );
		assertEquals( "ERROR Tag not found: nightly\n", out.toString() );
	}

	@Test
	void restCaseRunsAndItsAllureResultHoldsEachStepOnce() throws Exception
	{
		File results = new File( dir.toFile(), "allure-results" );
		// -c picks the case by name and -a names the Allure results folder; the printed output
		// serves as the failure message if the exit code is not 0.
		assertEquals( 0, run( "-c", "Rest", "-a", results.getPath(), projectPath ), out.toString() );

		File[] files = results.listFiles( ( d, name ) -> name.endsWith( "-result.json" ) );
		assertEquals( 1, files.length );
		String json = new String( Files.readAllBytes( files[0].toPath() ), StandardCharsets.UTF_8 );
		// split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
		// exact number of matches, even when a match ends the text. Expecting 1 checks that each
		// step is recorded once and not twice.
		assertEquals( 1, json.split( "\"name\":\"First request\"", -1 ).length - 1, json );
		assertEquals( 1, json.split( "\"name\":\"Second request\"", -1 ).length - 1, json );
		// The server answers 200 to every request, so neither step may carry a failed status.
		assertFalse( json.contains( "\"status\":\"failed\"" ), json );
	}
}
