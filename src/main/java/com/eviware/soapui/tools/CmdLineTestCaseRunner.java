/*
 * Contract for running a test case from command-line arguments, with a pluggable output handler
 * and cancellation.
 */
package com.eviware.soapui.tools;

import com.welvitro.ready.core.CmdLineRunner;

public interface CmdLineTestCaseRunner extends CmdLineRunner
{
	int runFromCommandLine( String[] args );

	void setRunnerOutputHandler( CmdLineOutputHandler outputHandler );

	boolean cancel();
}
