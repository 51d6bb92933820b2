package com.eviware.soapui.tools;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCaseRunner;
import com.eviware.soapui.model.testsuite.TestRunner.Status;
import com.eviware.soapui.model.testsuite.TestStepResult;
import com.eviware.soapui.report.allure.AllureReportCollector;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.SoapUIException;
import com.eviware.soapui.support.TagEvaluator;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.io.FileUtils;

public class SoapUITestCaseRunner implements CmdLineTestCaseRunner
{
	public static final int EXIT_PASSED = 0;
	public static final int EXIT_FAILED = 1;
	public static final int EXIT_ERROR = 2;

	private static final MessageSupport messages = MessageSupport.getMessages( SoapUITestCaseRunner.class );

	private CmdLineOutputHandler output = new CmdLineOutputHandler()
	{
		public void println( String line )
		{
			System.out.println( line );
		}

		public void printError( String line )
		{
			System.err.println( line );
		}
	};
	private volatile WsdlTestCaseRunner currentRunner;
	private volatile boolean canceled;

	public static void main( String[] args )
	{
		System.exit( new SoapUITestCaseRunner().runFromCommandLine( args ) );
	}

	public void setRunnerOutputHandler( CmdLineOutputHandler outputHandler )
	{
		this.output = outputHandler;
	}

	public boolean cancel()
	{
		canceled = true;
		WsdlTestCaseRunner runner = currentRunner;
		if( runner != null && runner.getStatus() == Status.RUNNING )
		{
			runner.cancel( messages.get( "SoapUITestCaseRunner.Canceled" ) );
			return true;
		}
		return false;
	}

	private static Options buildOptions()
	{
		Options options = new Options();
		options.addOption( "s", "testsuite", true, messages.get( "SoapUITestCaseRunner.Option.TestSuite" ) );
		options.addOption( "c", "testcase", true, messages.get( "SoapUITestCaseRunner.Option.TestCase" ) );
		options.addOption( "T", "tags", true, messages.get( "SoapUITestCaseRunner.Option.Tags" ) );
		options.addOption( "a", "allure", true, messages.get( "SoapUITestCaseRunner.Option.Allure" ) );
		options.addOption( "h", "help", false, messages.get( "SoapUITestCaseRunner.Option.Help" ) );
		return options;
	}

	public int runFromCommandLine( String[] args )
	{
		Options options = buildOptions();
		CommandLine cmd;
		try
		{
			cmd = new DefaultParser().parse( options, args );
		}
		catch( ParseException e )
		{
			output.printError( e.getMessage() );
			return EXIT_ERROR;
		}
		if( cmd.hasOption( 'h' ) || cmd.getArgs().length != 1 )
		{
			StringWriter usage = new StringWriter();
			new HelpFormatter().printHelp( new PrintWriter( usage ), HelpFormatter.DEFAULT_WIDTH,
					"SoapUITestCaseRunner [options] <project-file>", null, options, HelpFormatter.DEFAULT_LEFT_PAD,
					HelpFormatter.DEFAULT_DESC_PAD, null );
			output.println( usage.toString().trim() );
			return cmd.hasOption( 'h' ) ? EXIT_PASSED : EXIT_ERROR;
		}

		WsdlProject project;
		try
		{
			project = WsdlProject.load( null, cmd.getArgs()[0] );
		}
		catch( SoapUIException e )
		{
			output.printError( e.getMessage() );
			return EXIT_ERROR;
		}

		TagEvaluator tagEvaluator = new TagEvaluator();
		if( cmd.hasOption( 'T' ) )
		{
			for( String expression : cmd.getOptionValues( 'T' ) )
			{
				tagEvaluator.add( expression );
			}
		}
		List<WsdlTestCase> testCases = new ArrayList<>();
		try
		{
			for( WsdlTestSuite testSuite : project.getTestSuiteList() )
			{
				if( cmd.hasOption( 's' ) && !testSuite.getName().equals( cmd.getOptionValue( 's' ) ) )
				{
					continue;
				}
				for( WsdlTestCase testCase : testSuite.getTestCaseList() )
				{
					if( ( !cmd.hasOption( 'c' ) || testCase.getName().equals( cmd.getOptionValue( 'c' ) ) )
							&& tagEvaluator.areTagsMatches( project, testCase.getTagIds() ) )
					{
						testCases.add( testCase );
					}
				}
			}
		}
		catch( Exception e )
		{
			output.printError( e.getMessage() );
			return EXIT_ERROR;
		}

		AllureReportCollector allure = null;
		if( cmd.hasOption( 'a' ) )
		{
			allure = new AllureReportCollector();
			allure.reset();
		}
		int failed = 0;
		for( WsdlTestCase testCase : testCases )
		{
			if( canceled )
			{
				break;
			}
			if( !runTestCase( testCase, allure ) )
			{
				failed++;
			}
		}
		int exitCode = failed > 0 || canceled ? EXIT_FAILED : EXIT_PASSED;
		if( allure != null )
		{
			try
			{
				FileUtils.copyDirectory( new File( allure.getAllureDataDirectory() ), new File( cmd.getOptionValue( 'a' ) ) );
			}
			catch( IOException | IllegalArgumentException e )
			{
				output.printError( e.getMessage() );
				exitCode = EXIT_ERROR;
			}
			allure.release();
		}
		output.println( messages.get( "SoapUITestCaseRunner.Summary", testCases.size(), failed ) );
		project.release();
		return exitCode;
	}

	private boolean runTestCase( WsdlTestCase testCase, AllureReportCollector allure )
	{
		output.println( messages.get( "SoapUITestCaseRunner.TestCase.Start", testCase.getTestSuite().getName(),
				testCase.getName() ) );
		if( allure != null )
		{
			testCase.addTestRunListener( allure );
		}
		WsdlTestCaseRunner runner = new WsdlTestCaseRunner( testCase );
		currentRunner = runner;
		try
		{
			runner.run();
		}
		finally
		{
			currentRunner = null;
			if( allure != null )
			{
				testCase.removeTestRunListener( allure );
			}
		}
		for( TestStepResult result : runner.getResults() )
		{
			output.println( messages.get( "SoapUITestCaseRunner.TestStep.Result", result.getTestStep().getName(),
					result.getStatus(), result.getTimeTaken() ) );
			if( result.getStatus() != TestStepResult.TestStepStatus.OK )
			{
				for( String message : result.getMessages() )
				{
					output.println( "    " + message );
				}
			}
		}
		output.println( messages.get( "SoapUITestCaseRunner.TestCase.End", testCase.getName(), runner.getStatus(),
				runner.getTimeTaken() ) );
		return runner.getStatus() == Status.FINISHED;
	}
}
