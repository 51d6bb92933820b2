/*
 * Tests GroovyScriptDebugger and BreakpointsManager against a Groovy test step whose script sums 1
 * to 4 and returns twice the total. The breakpoint test launches this class's main in a child JVM
 * with a JDWP agent on a free local port. main prints key=value lines that the parent then looks
 * for in the child's output. Another test stores breakpoints through the workspace file and reads
 * them back. The last test checks that starting the debugger without the agent fails and posts a
 * restart request on the event bus.
 */
package com.eviware.soapui.tools;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCaseRunner;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlGroovyScriptTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.registry.WsdlTestStepRegistry;
import com.eviware.soapui.model.workspace.WorkspaceFactory;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.components.AbstractStackInfoPanel.StackFrameInfo;
import com.eviware.soapui.support.components.StackVariablesTreeTable;
import com.eviware.soapui.support.types.StringToStringMap;
import com.eviware.x.dialogs.XDialogs;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.messages.RestartRequestedMessage;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import net.engio.mbassy.listener.Handler;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

class GroovyScriptDebuggerTest
{
	private static final String SCRIPT = "def total = 0\nfor (i in 1..4) {\n  total += i\n}\ntotal * 2\n";

	/**
	 * Creates a suite, a case and a groovy step named "Debugged" holding SCRIPT, and returns the
	 * step.
	 */
	private static WsdlGroovyScriptTestStep addScriptStep( WsdlProject project )
	{
		WsdlTestCase testCase = project.addNewTestSuite( "Suite" ).addNewTestCase( "Case" );
		WsdlGroovyScriptTestStep step = ( WsdlGroovyScriptTestStep )testCase
				.addTestStep( WsdlTestStepRegistry.getInstance().getFactory( "groovy" ), "Debugged" );
		step.setScript( SCRIPT );
		return step;
	}

	/**
	 * Entry point for the child JVM. It prints whether the debugger attached, the stop line, each
	 * variable, the runner status and the result. System.exit ends the process even if other
	 * threads are still alive, so the parent's waitFor can return.
	 */
	public static void main( String[] args ) throws Exception
	{
		WsdlGroovyScriptTestStep step = addScriptStep( new WsdlProject( null, null ) );
		BlockingQueue<StackFrameInfo> stops = new LinkedBlockingQueue<>();
		// Every stop frame the debugger reports is queued here for the main thread.
		GroovyScriptDebugger debugger = new GroovyScriptDebugger( step, stops::add );
		debugger.toggleBreakpoint( 5 );
		System.out.println( "attached=" + debugger.start() );
		WsdlTestCaseRunner runner = step.getTestCase().run( true );
		// Waits up to 30 s; a null frame makes the next line throw, and the parent then finds no
		// line= output.
		StackFrameInfo frame = stops.poll( 30, TimeUnit.SECONDS );
		System.out.println( "line=" + frame.getLineNumber() );
		// Fills a variables table from the stopped frame on the event dispatch thread and prints
		// each row's first two columns.
		SwingUtilities.invokeAndWait( () -> {
			StackVariablesTreeTable table = new StackVariablesTreeTable();
			table.setStackInfo( frame );
			JTable component = table.getComponent();
			for( int row = 0; row < component.getRowCount(); row++ )
			{
				System.out.println( "var " + component.getValueAt( row, 0 ) + "=" + component.getValueAt( row, 1 ) );
			}
		} );
		// Expected to read RUNNING because the script is paused at the breakpoint, not finished.
		System.out.println( "running=" + runner.getStatus() );
		// Resumes before waiting; waiting first would block on the paused script.
		debugger.resume();
		runner.waitUntilFinished();
		System.out.println( "result=" + step.getPropertyValue( "result" ) );
		debugger.stop();
		System.exit( 0 );
	}

	@Test
	void stopsAtABreakpointShowsTheLocalVariableAndResumes() throws Exception
	{
		// Binding port 0 yields a free port; the socket is closed again so the child's agent can
		// bind that port.
		int port;
		try( ServerSocket socket = new ServerSocket( 0 ) )
		{
			port = socket.getLocalPort();
		}
		// The child reuses this JVM's executable (falling back to "java"), class path and user
		// home. suspend=n lets it run main without waiting for a debugger to connect.
		Process child = new ProcessBuilder( ProcessHandle.current().info().command().orElse( "java" ),
				"-agentlib:jdwp=transport=dt_socket,server=y,suspend=n,address=127.0.0.1:" + port,
				"-Duser.home=" + System.getProperty( "user.home" ),
				"-cp", System.getProperty( "java.class.path" ), GroovyScriptDebuggerTest.class.getName() )
				.redirectErrorStream( true ).start();
		String output;
		try
		{
			// Caps the child at 90 s; destroyForcibly in finally kills it if it hangs or the
			// assertion fails.
			assertTrue( child.waitFor( 90, TimeUnit.SECONDS ), "the debugged JVM did not finish" );
			// Read after exit; stderr is merged into this stream by redirectErrorStream.
			output = new String( child.getInputStream().readAllBytes(), StandardCharsets.UTF_8 );
		}
		finally
		{
			child.destroyForcibly();
		}

		assertTrue( output.contains( "attached=true" ), output );
		assertTrue( output.contains( "line=5" ), output );
		// Expected row text of the variables table for total at the breakpoint: name column "total
		// : Object", value 10.
		assertTrue( output.contains( "var total : Object=10\n" ), output );
		assertTrue( output.contains( "running=RUNNING" ), output );
		assertTrue( output.contains( "result=20" ), output );
	}

	@Test
	void breakpointsAreKeptInTheWorkspaceFile( @TempDir Path dir ) throws Exception
	{
		String workspaceFile = dir.resolve( "ws.xml" ).toString();
		WorkspaceImpl workspace = ( WorkspaceImpl )WorkspaceFactory.getInstance().openWorkspace( workspaceFile, new StringToStringMap() );
		WsdlProject project = workspace.createProject( "Scripts", dir.resolve( "scripts.xml" ).toFile() );
		WsdlGroovyScriptTestStep step = addScriptStep( project );
		// A second step with no breakpoints, used at the end to check switching steps.
		step.getTestCase().addTestStep( WsdlTestStepRegistry.getInstance().getFactory( "groovy" ), "Other" );
		BreakpointsManager breakpoints = new BreakpointsManager( step );
		breakpoints.addBreakpoint( 3 );
		breakpoints.addBreakpoint( 7 );
		breakpoints.addBreakpoint( 5 );
		// After adding 3, 7 and 5 and removing 7, the stored lines should be {3, 5}.
		breakpoints.removeBreakpoint( 7 );
		workspace.save( false, false );

		WorkspaceImpl reopened = ( WorkspaceImpl )WorkspaceFactory.getInstance().openWorkspace( workspaceFile, new StringToStringMap() );
		WsdlTestCase testCase = reopened.getProjectList().get( 0 ).getTestSuiteAt( 0 ).getTestCaseAt( 0 );
		// A new manager for the same step in the reopened workspace is expected to read the saved
		// lines back.
		BreakpointsManager reloaded = new BreakpointsManager( testCase.getTestStepAt( 0 ) );
		assertEquals( Set.of( 3, 5 ), reloaded.getBreakpointLines() );

		// Switching to step "Other" loads that step's breakpoints, which are none.
		reloaded.reloadBreakpointsFromWorkspace( testCase.getTestStepAt( 1 ) );
		assertTrue( reloaded.getBreakpointLines().isEmpty() );
	}

	@Test
	void withoutTheAgentARestartWithItIsRequested()
	{
		// Skipped without a display, since this path uses the GUI.
		assumeFalse( GraphicsEnvironment.isHeadless() );
		List<RestartRequestedMessage> posted = new ArrayList<>();
		Object listener = new Object()
		{
			@Handler
			public void restartRequested( RestartRequestedMessage message )
			{
				posted.add( message );
			}
		};
		XDialogs dialogs = UISupport.getDialogs();
		// Replaces the dialogs so that confirm always answers yes and prompt returns null; the
		// originals are restored in finally.
		UISupport.setDialogs( new XDialogs()
		{
			public void showErrorMessage( String message )
			{
			}

			public void showInfoMessage( String message, String title )
			{
			}

			public boolean confirm( String question, String title )
			{
				return true;
			}

			public String prompt( String question, String title, String value )
			{
				return null;
			}
		} );
		EventBus.getEventBus().register( listener );
		try
		{
			GroovyScriptDebugger debugger = new GroovyScriptDebugger( addScriptStep( new WsdlProject( null, null ) ), frame -> {
			} );
			// start is expected to return false here, after posting one restart request.
			assertFalse( debugger.start() );
		}
		finally
		{
			EventBus.getEventBus().unregister( listener );
			UISupport.setDialogs( dialogs );
		}
		assertEquals( 1, posted.size() );
		// The posted request is expected to carry the id "groovy".
		assertEquals( "groovy", posted.get( 0 ).getId() );
	}
}
