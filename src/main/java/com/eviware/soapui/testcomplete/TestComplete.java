/*
 * Java-side description of a COM automation server reached through JACOB: constants hold test kind
 * identifiers and COM program ids, nested interfaces mirror the server's automation objects, and
 * enums mirror its value lists. COMManager is the entry point, with getManager yielding a
 * BaseManager and getIntegration an IntegrationManager. IntegrationManager opens a project suite,
 * runs suites, projects, routines or tests, and reports the last run through
 * IntegrationResultDescription. Tests and routines are walked with the EnumTest and
 * EnumScriptRoutine cursors, and suite and project test trees with ProjectSuiteTests, ProjectTests
 * and ProjectTestItem.
 */
package com.eviware.soapui.testcomplete;

import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

public interface TestComplete
{
	/**
	 * Braced identifier strings, one for each test kind named by its constant, kept verbatim.
	 */
	public static final String TEST_TYPE_PROJECT_SUITE = "{20696026-0DC0-4504-8F6A-1B83A8CB9968}";

	public static final String TEST_TYPE_PROJECT = "{4F35CD33-7E53-4BFF-A6CE-27F90048C6D7}";

	public static final String TEST_TYPE_KEYWORD_TEST = "{DAA206BF-9846-4A5F-ADE6-F7874BB5B6C4}";

	public static final String TEST_TYPE_LOW_LEVEL_PROCEDURE = "{1B58AC95-5A32-40CC-BC68-3C8E7E6AE437}";

	public static final String TEST_TYPE_SCRIPT_ROUTINE = "{5FC128EC-DD83-46CD-A509-76AD19EA2A02}";

	/**
	 * COM program id strings, which COM uses to create an application object by name.
	 */
	public static final String TESTCOMPLETE_PROG_ID = "TestComplete.TestCompleteApplication";

	public static final String TESTEXECUTE_PROG_ID = "TestComplete.TestExecuteApplication";

	/**
	 * Format patterns whose %s slot is filled with String.format; for example, "X" gives
	 * "TestComplete.TestCompleteApplication.X".
	 */
	public static final String TESTCOMPLETE_PROG_ID_XXX = "TestComplete.TestCompleteApplication.%s";

	public static final String TESTEXECUTE_PROG_ID_XXX = "TestExecute.TestExecuteApplication.%s";

	/**
	 * Because | is regex alternation, this value must be quoted, for example with Pattern.quote,
	 * before being passed to String.split.
	 */
	public static final String TEST_CATEGORY_SEPARATOR = "|";

	/**
	 * Element type yielded by EnumTest.next.
	 */
	public interface TestDescription
	{
		public String getType();

		public String getName();

		public String getDescription();

		public String getCategory();

		public String getMoniker();

		public String getProjectKey();
	}

	/**
	 * Element type yielded by EnumScriptRoutine.next; parameters are read by index, and
	 * getParamCount gives how many there are.
	 */
	public interface ScriptRoutine
	{
		public String getProjectSuiteName();

		public String getProjectSuiteFileName();

		public String getProjectFileName();

		public String getProjectName();

		public String getProjectExplorerTreePath();

		public String getLanguage();

		public String getUnitName();

		public String getName();

		public int getParamCount();

		public AQ_TEST_PARAM_TYPE getParamType( int index );

		public String getParamName( int index );

		public String getScriptFileName();
	}

	/**
	 * Node of a test tree: child nodes are reached by index through getChildCount and
	 * getChildTestItem, and getParentTestItem leads back up. Its stop settings use
	 * TC_PROJECT_TEST_ITEM_STOP_VALUE, whereas ProjectSuiteTestItem uses a boolean.
	 */
	public interface ProjectTestItem
	{
		public boolean isGroup();

		public String getName();

		public void setName( String newName );

		public String getDescription();

		public void setDescription( String value );

		public boolean getEnabled();

		public void setEnabled( boolean value );

		public int getCount();

		public void setCount( int value );

		public int getTimeout();

		public void setTimeout( int value );

		public TC_PROJECT_TEST_ITEM_STOP_VALUE getStopOnError();

		public void setStopOnError( TC_PROJECT_TEST_ITEM_STOP_VALUE value );

		public TC_PROJECT_TEST_ITEM_STOP_VALUE getStopOnException();

		public void setStopOnException( TC_PROJECT_TEST_ITEM_STOP_VALUE value );

		public String getTestMoniker();

		public ProjectTestItem getParentTestItem();

		public int getChildCount();

		public ProjectTestItem getChildTestItem( int index );
	}

	/**
	 * Indexed list of test items sized by getCount, returned by
	 * ProjectSuiteTestItem.getProjectTests.
	 */
	public interface ProjectTests
	{
		public int getCount();

		public ProjectTestItem getTestItem( int index );
	}

	/**
	 * Project entry of a suite; getProjectTests opens that project's test list.
	 */
	public interface ProjectSuiteTestItem
	{
		public String getProjectName();

		public String getProjectLocation();

		public boolean getEnabled();

		public void setEnabled( boolean value );

		public boolean getStopOnError();

		public void setStopOnError( boolean value );

		public int getTimeout();

		public void setTimeout( int value );

		public String getDescription();

		public void setDescription( String value );

		public ProjectTests getProjectTests();
	}

	/**
	 * Indexed list sized by getCount, returned by IntegrationManager.getTestSuite for a named
	 * suite.
	 */
	public interface ProjectSuiteTests
	{
		public int getCount();

		public ProjectSuiteTestItem getTestItem( int index );
	}

	/**
	 * Returned by IntegrationManager.getProject; it checks, adds and removes units by their name.
	 */
	public interface ProjectIntegration
	{
		public boolean hasUnit( String unitName );

		public void addUnit( String unitName );

		public void removeUnit( String unitName );
	}

	/**
	 * Returned by getLastResultDescription; start and end times come back as raw JACOB Variant
	 * values, and the status comes back as TC_LOG_STATUS.
	 */
	public interface IntegrationResultDescription
	{
		public String getLogFileName();

		public Variant getStartTime();

		public Variant getEndTime();

		public int getErrorCount();

		public int getWarningCount();

		public TC_LOG_STATUS getStatus();

		public String getComputerName();

		public String getUserName();

		public String getNameOfRootLog();

		public String getTestType();

		public boolean isTestCompleted();
	}

	/**
	 * Run methods address items by project, unit, routine or test names. runRoutineEx differs from
	 * runRoutine by one extra Variant that carries the routine arguments, and getRoutineResult
	 * hands back a Variant.
	 */
	public interface IntegrationManager
	{
		public boolean openProjectSuite( String fileName );

		public boolean closeProjectSuite();

		public boolean isProjectSuiteOpened();

		public String getProjectSuiteFileName();

		public void runProjectSuite();

		public void stop();

		public void halt( String reason );

		public boolean isRunning();

		public boolean isRecording();

		/**
		 * Yields a raw JACOB Dispatch, so any calls on it are made dynamically by member name.
		 */
		public Dispatch getObjectByName( String unitName );

		public IntegrationResultDescription getLastResultDescription();

		public void runProject( String projectName );

		public void runProjectItem( String projectItemName, String itemName );

		public void runRoutine( String projectName, String unitName, String routineName );

		public void runRoutineEx( String projectName, String unitName, String routineName,
										  com.jacob.com.Variant routineParams );

		public Variant getRoutineResult();

		public void runProjectTestItem( String projectName, String testItemName );

		public ProjectIntegration getProject( String projectName );

		public ProjectSuiteTests getTestSuite( String bstrProjSuiteName );

		/**
		 * Returns a fresh cursor over the routines of the named project.
		 */
		public EnumScriptRoutine getProjectRoutinesIterator( String projectName );

		public void runTestByName( String projectShortcut, String testPath );

		public EnumTest getTestsIterator();

		public void runTestByMoniker( String moniker );

		public void exportResults( String filename, boolean append );
	}

	/**
	 * Iterator-style cursor returned by getTestsIterator; hasNext guards each call to next.
	 */
	public interface EnumTest
	{
		public boolean hasNext();

		public void reset();

		public TestDescription next();
	}

	/**
	 * Same cursor shape for routines returned by getProjectRoutinesIterator; here the reset method
	 * is spelled Reset.
	 */
	public interface EnumScriptRoutine
	{
		public boolean hasNext();

		public void Reset();

		public ScriptRoutine next();
	}

	/**
	 * Adds, on top of COMManager, checks for whether a running instance exists and whether this
	 * manager is attached to it.
	 */
	public interface COMManagerInternal extends COMManager
	{
		public boolean hasRunningInstance();

		/**
		 * Returns if connection to an open test complete  instance is successful
		 *
		 * @return Returns if connection to an open test complete  instance is successful
		 */
		public boolean isConnectedToRunningInstance();

	}

	public interface COMManager
	{
		/**
		 * Creates "TestComplete" object and loads all test complete managers
		 *
		 * @return This object can be used to access test complete managers
		 * @throws TestCompleteIntegrationException There was an error while creating "TestComplete" object
		 */
		public BaseManager getManager() throws TestCompleteIntegrationException;

		/**
		 * Returns integration manager. This object is used to interact with TestExecute
		 *
		 * @return Returns integration manager. This object is used to interact with TestExecute
		 */
		public IntegrationManager getIntegration() throws TestCompleteIntegrationException;

		/**
		 * Returns "TestComplete" window visibility flag
		 *
		 * @return Returns "TestComplete" window visibility flag
		 * @throws TestCompleteIntegrationException There was an error while creating "TestComplete" object
		 */
		public boolean getVisible() throws TestCompleteIntegrationException;

		/**
		 * Sets "TestComplete" window visibility flag
		 *
		 * @param value Is used to change TestComplete visibility flag
		 * @throws TestCompleteIntegrationException There was an error while creating "TestComplete" object
		 */
		public void setVisible( boolean value ) throws TestCompleteIntegrationException;

		/**
		 * Closes all objects and end TestComplete session
		 *
		 * @throws TestCompleteIntegrationException There was an error while creating "TestComplete" object
		 */
		public void quit() throws TestCompleteIntegrationException;
	}

	/**
	 * Returned by COMManager.getManager; getManagers looks up a further manager by name and
	 * returns it as a raw Dispatch.
	 */
	public interface BaseManager
	{
		public AQ_RUN_MODE getRunMode();

		public void setRunMode( AQ_RUN_MODE value );

		public Dispatch getManagers( String name );
	}

	public enum TC_PROJECT_TEST_ITEM_STOP_VALUE
	{
		svNone, svProject, svTestItem
	}

	/**
	 * Member types of an interface are implicitly public and static, so this enum is as visible as
	 * the others despite having no modifier.
	 */
	enum AQ_TEST_PARAM_TYPE
	{
		tptLong, tptBSTR, tptBool, tptVariant, tptInterface, tptDispInterface
	}

	public enum TC_LOG_STATUS
	{
		lsOk, lsWarning, lsError, lsIncomplete
	}

	public enum AQ_RUN_MODE
	{
		rmNormal, rmErrorAndWarning, rmErrorOnly, rmSilent
	}
}
