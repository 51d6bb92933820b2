package com.eviware.soapui.testcomplete;

import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

/**
 * The "Integration" object of TestComplete / TestExecute: opens a project suite, runs its projects, tests
 * and routines, and reads the last run's result. The nested classes wrap the objects it hands out.
 */
public class IntegrationManagerImpl extends ComObject implements TestComplete.IntegrationManager
{
	public IntegrationManagerImpl( Dispatch dispatch )
	{
		super( dispatch );
	}

	@Override
	public boolean openProjectSuite( String fileName )
	{
		return Dispatch.call( dispatch, "OpenProjectSuite", fileName ).getBoolean();
	}

	@Override
	public boolean closeProjectSuite()
	{
		return Dispatch.call( dispatch, "CloseProjectSuite" ).getBoolean();
	}

	@Override
	public boolean isProjectSuiteOpened()
	{
		return Dispatch.call( dispatch, "IsProjectSuiteOpened" ).getBoolean();
	}

	@Override
	public String getProjectSuiteFileName()
	{
		return getString( "ProjectSuiteFileName" );
	}

	@Override
	public void runProjectSuite()
	{
		Dispatch.call( dispatch, "RunProjectSuite" );
	}

	@Override
	public void stop()
	{
		Dispatch.call( dispatch, "Stop" );
	}

	@Override
	public void halt( String reason )
	{
		Dispatch.call( dispatch, "Halt", reason );
	}

	@Override
	public boolean isRunning()
	{
		return Dispatch.call( dispatch, "IsRunning" ).getBoolean();
	}

	@Override
	public boolean isRecording()
	{
		return Dispatch.call( dispatch, "IsRecording" ).getBoolean();
	}

	@Override
	public Dispatch getObjectByName( String unitName )
	{
		return toDispatch( Dispatch.call( dispatch, "GetObjectByName", unitName ) );
	}

	@Override
	public TestComplete.IntegrationResultDescription getLastResultDescription()
	{
		Dispatch result = toDispatch( Dispatch.call( dispatch, "GetLastResultDescription" ) );
		return result == null ? null : new ResultDescription( result );
	}

	@Override
	public void runProject( String projectName )
	{
		Dispatch.call( dispatch, "RunProject", projectName );
	}

	@Override
	public void runProjectItem( String projectItemName, String itemName )
	{
		Dispatch.call( dispatch, "RunProjectItem", projectItemName, itemName );
	}

	@Override
	public void runRoutine( String projectName, String unitName, String routineName )
	{
		Dispatch.call( dispatch, "RunRoutine", projectName, unitName, routineName );
	}

	@Override
	public void runRoutineEx( String projectName, String unitName, String routineName, Variant routineParams )
	{
		Dispatch.call( dispatch, "RunRoutineEx", projectName, unitName, routineName, routineParams );
	}

	@Override
	public Variant getRoutineResult()
	{
		return Dispatch.get( dispatch, "RoutineResult" );
	}

	@Override
	public void runProjectTestItem( String projectName, String testItemName )
	{
		Dispatch.call( dispatch, "RunProjectTestItem", projectName, testItemName );
	}

	@Override
	public TestComplete.ProjectIntegration getProject( String projectName )
	{
		return new Project( toDispatch( Dispatch.call( dispatch, "GetProject", projectName ) ) );
	}

	@Override
	public TestComplete.ProjectSuiteTests getTestSuite( String bstrProjSuiteName )
	{
		return new SuiteTests( toDispatch( Dispatch.call( dispatch, "GetTestSuite", bstrProjSuiteName ) ) );
	}

	@Override
	public TestComplete.EnumScriptRoutine getProjectRoutinesIterator( String projectName )
	{
		return new Routines( toDispatch( Dispatch.call( dispatch, "GetProjectRoutinesIterator", projectName ) ) );
	}

	@Override
	public void runTestByName( String projectShortcut, String testPath )
	{
		Dispatch.call( dispatch, "RunTestByName", projectShortcut, testPath );
	}

	@Override
	public TestComplete.EnumTest getTestsIterator()
	{
		return new Tests( toDispatch( Dispatch.call( dispatch, "GetTestsIterator" ) ) );
	}

	@Override
	public void runTestByMoniker( String moniker )
	{
		Dispatch.call( dispatch, "RunTestByMoniker", moniker );
	}

	@Override
	public void exportResults( String filename, boolean append )
	{
		Dispatch.call( dispatch, "ExportResults", filename, append );
	}

	static class ResultDescription extends ComObject implements TestComplete.IntegrationResultDescription
	{
		ResultDescription( Dispatch dispatch )
		{
			super( dispatch );
		}

		public String getLogFileName()
		{
			return getString( "LogFileName" );
		}

		public Variant getStartTime()
		{
			return Dispatch.get( dispatch, "StartTime" );
		}

		public Variant getEndTime()
		{
			return Dispatch.get( dispatch, "EndTime" );
		}

		public int getErrorCount()
		{
			return getInt( "ErrorCount" );
		}

		public int getWarningCount()
		{
			return getInt( "WarningCount" );
		}

		public TestComplete.TC_LOG_STATUS getStatus()
		{
			return TestComplete.TC_LOG_STATUS.values()[ getInt( "Status" ) ];
		}

		public String getComputerName()
		{
			return getString( "ComputerName" );
		}

		public String getUserName()
		{
			return getString( "UserName" );
		}

		public String getNameOfRootLog()
		{
			return getString( "NameOfRootLog" );
		}

		public String getTestType()
		{
			return getString( "TestType" );
		}

		public boolean isTestCompleted()
		{
			return getBoolean( "IsTestCompleted" );
		}
	}

	static class Project extends ComObject implements TestComplete.ProjectIntegration
	{
		Project( Dispatch dispatch )
		{
			super( dispatch );
		}

		public boolean hasUnit( String unitName )
		{
			return Dispatch.call( dispatch, "HasUnit", unitName ).getBoolean();
		}

		public void addUnit( String unitName )
		{
			Dispatch.call( dispatch, "AddUnit", unitName );
		}

		public void removeUnit( String unitName )
		{
			Dispatch.call( dispatch, "RemoveUnit", unitName );
		}
	}

	static class Tests extends ComObject implements TestComplete.EnumTest
	{
		Tests( Dispatch dispatch )
		{
			super( dispatch );
		}

		public boolean hasNext()
		{
			return Dispatch.call( dispatch, "HasNext" ).getBoolean();
		}

		public void reset()
		{
			Dispatch.call( dispatch, "Reset" );
		}

		public TestComplete.TestDescription next()
		{
			return new Test( toDispatch( Dispatch.call( dispatch, "Next" ) ) );
		}
	}

	static class Test extends ComObject implements TestComplete.TestDescription
	{
		Test( Dispatch dispatch )
		{
			super( dispatch );
		}

		public String getType()
		{
			return getString( "Type" );
		}

		public String getName()
		{
			return getString( "Name" );
		}

		public String getDescription()
		{
			return getString( "Description" );
		}

		public String getCategory()
		{
			return getString( "Category" );
		}

		public String getMoniker()
		{
			return getString( "Moniker" );
		}

		public String getProjectKey()
		{
			return getString( "ProjectKey" );
		}
	}

	static class Routines extends ComObject implements TestComplete.EnumScriptRoutine
	{
		Routines( Dispatch dispatch )
		{
			super( dispatch );
		}

		public boolean hasNext()
		{
			return Dispatch.call( dispatch, "HasNext" ).getBoolean();
		}

		public void Reset()
		{
			Dispatch.call( dispatch, "Reset" );
		}

		public TestComplete.ScriptRoutine next()
		{
			return new Routine( toDispatch( Dispatch.call( dispatch, "Next" ) ) );
		}
	}

	static class Routine extends ComObject implements TestComplete.ScriptRoutine
	{
		Routine( Dispatch dispatch )
		{
			super( dispatch );
		}

		public String getProjectSuiteName()
		{
			return getString( "ProjectSuiteName" );
		}

		public String getProjectSuiteFileName()
		{
			return getString( "ProjectSuiteFileName" );
		}

		public String getProjectFileName()
		{
			return getString( "ProjectFileName" );
		}

		public String getProjectName()
		{
			return getString( "ProjectName" );
		}

		public String getProjectExplorerTreePath()
		{
			return getString( "ProjectExplorerTreePath" );
		}

		public String getLanguage()
		{
			return getString( "Language" );
		}

		public String getUnitName()
		{
			return getString( "UnitName" );
		}

		public String getName()
		{
			return getString( "Name" );
		}

		public int getParamCount()
		{
			return getInt( "ParamCount" );
		}

		public TestComplete.AQ_TEST_PARAM_TYPE getParamType( int index )
		{
			return TestComplete.AQ_TEST_PARAM_TYPE.values()[ Dispatch.call( dispatch, "ParamType", index ).getInt() ];
		}

		public String getParamName( int index )
		{
			return Dispatch.call( dispatch, "ParamName", index ).getString();
		}

		public String getScriptFileName()
		{
			return getString( "ScriptFileName" );
		}
	}

	static class SuiteTests extends ComObject implements TestComplete.ProjectSuiteTests
	{
		SuiteTests( Dispatch dispatch )
		{
			super( dispatch );
		}

		public int getCount()
		{
			return getInt( "Count" );
		}

		public TestComplete.ProjectSuiteTestItem getTestItem( int index )
		{
			return new SuiteTestItem( toDispatch( Dispatch.call( dispatch, "TestItem", index ) ) );
		}
	}

	static class SuiteTestItem extends ComObject implements TestComplete.ProjectSuiteTestItem
	{
		SuiteTestItem( Dispatch dispatch )
		{
			super( dispatch );
		}

		public String getProjectName()
		{
			return getString( "ProjectName" );
		}

		public String getProjectLocation()
		{
			return getString( "ProjectLocation" );
		}

		public boolean getEnabled()
		{
			return getBoolean( "Enabled" );
		}

		public void setEnabled( boolean value )
		{
			put( "Enabled", value );
		}

		public boolean getStopOnError()
		{
			return getBoolean( "StopOnError" );
		}

		public void setStopOnError( boolean value )
		{
			put( "StopOnError", value );
		}

		public int getTimeout()
		{
			return getInt( "Timeout" );
		}

		public void setTimeout( int value )
		{
			put( "Timeout", value );
		}

		public String getDescription()
		{
			return getString( "Description" );
		}

		public void setDescription( String value )
		{
			put( "Description", value );
		}

		public TestComplete.ProjectTests getProjectTests()
		{
			return new ProjectTests( toDispatch( Dispatch.get( dispatch, "ProjectTests" ) ) );
		}
	}

	static class ProjectTests extends ComObject implements TestComplete.ProjectTests
	{
		ProjectTests( Dispatch dispatch )
		{
			super( dispatch );
		}

		public int getCount()
		{
			return getInt( "Count" );
		}

		public TestComplete.ProjectTestItem getTestItem( int index )
		{
			return new TestItem( toDispatch( Dispatch.call( dispatch, "TestItem", index ) ) );
		}
	}

	static class TestItem extends ComObject implements TestComplete.ProjectTestItem
	{
		TestItem( Dispatch dispatch )
		{
			super( dispatch );
		}

		public boolean isGroup()
		{
			return getBoolean( "IsGroup" );
		}

		public String getName()
		{
			return getString( "Name" );
		}

		public void setName( String newName )
		{
			put( "Name", newName );
		}

		public String getDescription()
		{
			return getString( "Description" );
		}

		public void setDescription( String value )
		{
			put( "Description", value );
		}

		public boolean getEnabled()
		{
			return getBoolean( "Enabled" );
		}

		public void setEnabled( boolean value )
		{
			put( "Enabled", value );
		}

		public int getCount()
		{
			return getInt( "Count" );
		}

		public void setCount( int value )
		{
			put( "Count", value );
		}

		public int getTimeout()
		{
			return getInt( "Timeout" );
		}

		public void setTimeout( int value )
		{
			put( "Timeout", value );
		}

		public TestComplete.TC_PROJECT_TEST_ITEM_STOP_VALUE getStopOnError()
		{
			return TestComplete.TC_PROJECT_TEST_ITEM_STOP_VALUE.values()[ getInt( "StopOnError" ) ];
		}

		public void setStopOnError( TestComplete.TC_PROJECT_TEST_ITEM_STOP_VALUE value )
		{
			put( "StopOnError", value.ordinal() );
		}

		public TestComplete.TC_PROJECT_TEST_ITEM_STOP_VALUE getStopOnException()
		{
			return TestComplete.TC_PROJECT_TEST_ITEM_STOP_VALUE.values()[ getInt( "StopOnException" ) ];
		}

		public void setStopOnException( TestComplete.TC_PROJECT_TEST_ITEM_STOP_VALUE value )
		{
			put( "StopOnException", value.ordinal() );
		}

		public String getTestMoniker()
		{
			return getString( "TestMoniker" );
		}

		public TestComplete.ProjectTestItem getParentTestItem()
		{
			Dispatch parent = toDispatch( Dispatch.get( dispatch, "ParentTestItem" ) );
			return parent == null ? null : new TestItem( parent );
		}

		public int getChildCount()
		{
			return getInt( "ChildCount" );
		}

		public TestComplete.ProjectTestItem getChildTestItem( int index )
		{
			return new TestItem( toDispatch( Dispatch.call( dispatch, "ChildTestItem", index ) ) );
		}
	}
}
