package com.eviware.soapui.testcomplete;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jacob.com.Dispatch;

class COMManagerImplTest
{
	@BeforeEach
	void resetComServer()
	{
		Dispatch.StandIn.reset();
	}

	@Test
	void runsTestByNameInOpenedSuiteAndReadsResult() throws Exception
	{
		Dispatch.StandIn.status = TestComplete.TC_LOG_STATUS.lsWarning.ordinal();
		Dispatch.StandIn.warningCount = 2;
		COMManagerImpl com = new COMManagerImpl( TestComplete.TESTEXECUTE_PROG_ID );
		TestComplete.IntegrationManager integration = com.getIntegration();

		assertTrue( integration.openProjectSuite( "C:\\Tests\\Suite.pjs" ) );
		assertTrue( integration.isProjectSuiteOpened() );
		integration.runTestByName( "Project1", "KeywordTests|Login" );

		assertEquals( List.of( "RunTestByName[Project1, KeywordTests|Login]" ), Dispatch.StandIn.runs );
		TestComplete.IntegrationResultDescription result = integration.getLastResultDescription();
		assertEquals( TestComplete.TC_LOG_STATUS.lsWarning, result.getStatus() );
		assertEquals( 0, result.getErrorCount() );
		assertEquals( 2, result.getWarningCount() );
		assertTrue( result.isTestCompleted() );
	}

	@Test
	void secondManagerConnectsToRunningInstanceUntilQuit() throws Exception
	{
		COMManagerImpl first = new COMManagerImpl( TestComplete.TESTCOMPLETE_PROG_ID );
		first.setVisible( true );
		COMManagerImpl second = new COMManagerImpl( TestComplete.TESTCOMPLETE_PROG_ID );

		assertTrue( second.hasRunningInstance() );
		assertTrue( second.getVisible() );
		assertTrue( second.isConnectedToRunningInstance() );
		second.quit();
		assertFalse( first.hasRunningInstance() );
	}

	@Test
	void comFailureComesBackAsIntegrationException()
	{
		COMManagerImpl com = new COMManagerImpl( String.format( TestComplete.TESTEXECUTE_PROG_ID_XXX, "99" ) );

		assertThrows( TestCompleteIntegrationException.class, com::getIntegration );
	}
}
