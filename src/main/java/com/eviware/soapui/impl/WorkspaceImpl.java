/*
 * Keeps a workspace: an XML document that lists project file paths and holds UI state such as
 * expanded tree nodes, dashboard tiles and script breakpoints, plus the live list of projects
 * loaded from it. The constructor reads or creates the document, loads each listed project,
 * skipping any that fail, and then builds the expanded-node state. Adding and removing projects
 * each go through one path that also updates the expanded-node state and notifies listeners. save
 * rebuilds the stored project list from the live projects before writing the file, so the stored
 * list changes only on save.
 */
package com.eviware.soapui.impl;

import com.eviware.soapui.ProjectRemovedMessage;
import com.eviware.soapui.config.DashboardTilesConfig;
import com.eviware.soapui.config.ExpandedTreeNodesConfig;
import com.eviware.soapui.config.ScriptBreakpointsConfig;
import com.eviware.soapui.config.SoapuiWorkspaceDocumentConfig;
import com.eviware.soapui.config.WorkspaceConfig;
import com.eviware.soapui.config.WorkspaceProjectConfig;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.model.support.AbstractModelItem;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.model.workspace.WorkspaceListener;
import com.eviware.soapui.support.SoapUIException;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.types.StringToStringMap;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.ImageIcon;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkspaceImpl extends AbstractModelItem implements Workspace
{
	private static final Logger log = LoggerFactory.getLogger( WorkspaceImpl.class );
	public static final String ICON_NAME = "/workspace.png";

	/**
	 * The workspace file path; it also serves as the workspace id and as the folder for projects
	 * imported from a stream.
	 */
	private final String path;
	private SoapuiWorkspaceDocumentConfig workspaceDocument;
	/**
	 * Live projects; the document's project list is rebuilt from this list only when save runs.
	 */
	private final List<WsdlProject> projects = new ArrayList<>();
	/**
	 * Copy-on-write, so notification loops iterate over a snapshot even if listeners are added or
	 * removed meanwhile.
	 */
	private final List<WorkspaceListener> listeners = new CopyOnWriteArrayList<>();
	private final SaveExpandedNodesController expandedNodesController;

	public WorkspaceImpl( String path, StringToStringMap projectOptions ) throws SoapUIException
	{
		this.path = path;
		File file = new File( path );
		// A missing file is not an error: a fresh document named "Projects" is created, and
		// nothing is written until save.
		if( file.exists() )
		{
			try
			{
				workspaceDocument = SoapuiWorkspaceDocumentConfig.Factory.parse( file );
			}
			catch( XmlException | IOException e )
			{
				throw new SoapUIException( "Failed to read workspace [" + path + "]: " + e.getMessage(), e );
			}
			// A parsable file whose root is not a workspace element is rejected, because getConfig
			// would otherwise return null.
			if( workspaceDocument.getSoapuiWorkspace() == null )
			{
				throw new SoapUIException( "[" + path + "] is not a workspace file" );
			}
		}
		else
		{
			workspaceDocument = SoapuiWorkspaceDocumentConfig.Factory.newInstance();
			workspaceDocument.addNewSoapuiWorkspace().setName( "Projects" );
		}
		for( WorkspaceProjectConfig projectConfig : getConfig().getProjectList() )
		{
			String projectPath = projectConfig.getStringValue();
			try
			{
				// A failed load is logged and the project is left out. save later rebuilds the
				// list from loaded projects only, so a skipped path drops out of the file.
				projects.add( WsdlProject.load( this, projectPath ) );
			}
			catch( SoapUIException e )
			{
				log.error( "Skipping project [" + projectPath + "]: " + e.getMessage() );
			}
		}
		// Built only after the projects list is filled.
		expandedNodesController = new SaveExpandedNodesController( this );
		expandedNodesController.createExpandedNodeMap();
	}

	private WorkspaceConfig getConfig()
	{
		return workspaceDocument.getSoapuiWorkspace();
	}

	public String getPath()
	{
		return path;
	}

	public int getProjectCount()
	{
		return projects.size();
	}

	public List<WsdlProject> getProjectList()
	{
		// Returns a copy, so callers can iterate while projects are added or removed.
		return new ArrayList<>( projects );
	}

	public WsdlProject createProject( String name, File file ) throws SoapUIException
	{
		// A null file gives a project without a path; it is not saved here, and save leaves it out
		// of the stored project list.
		WsdlProject project = new WsdlProject( this, file == null ? null : file.getAbsolutePath() );
		project.setName( name );
		if( file != null )
		{
			try
			{
				// Saving comes before addProject, so a failed save throws without adding the
				// project or notifying listeners.
				project.save();
			}
			catch( IOException e )
			{
				throw new SoapUIException( "Failed to save project to [" + file + "]: " + e.getMessage(), e );
			}
		}
		addProject( project );
		return project;
	}

	public WsdlProject importProject( String path ) throws SoapUIException
	{
		String absolutePath = new File( path ).getAbsolutePath();
		// Both paths are made absolute before they are compared, so importing the same path twice
		// returns the project already loaded. The comparison is on strings, so other spellings of
		// the same file are not matched.
		for( WsdlProject project : projects )
		{
			if( project.getPath() != null && new File( project.getPath() ).getAbsolutePath().equals( absolutePath ) )
			{
				return project;
			}
		}
		WsdlProject project = WsdlProject.load( this, absolutePath );
		addProject( project );
		return project;
	}

	public WsdlProject importProject( InputStream in )
	{
		// Try-with-resources closes the stream in every case; a null stream is rejected inside the
		// block.
		try( InputStream source = in )
		{
			if( source == null )
			{
				throw new IllegalArgumentException( "No project to import" );
			}
			// The stream is copied to a new temporary file named "project-...xml" in the workspace
			// file's folder, and the project is loaded from there, so that file becomes its path.
			File file = File.createTempFile( "project-", ".xml", new File( path ).getAbsoluteFile().getParentFile() );
			Files.copy( source, file.toPath(), StandardCopyOption.REPLACE_EXISTING );
			WsdlProject project = WsdlProject.load( this, file.getAbsolutePath() );
			addProject( project );
			return project;
		}
		catch( IOException | SoapUIException e )
		{
			// IO and load failures are wrapped in an unchecked exception because this method
			// declares none.
			throw new IllegalStateException( "Failed to import the project: " + e.getMessage(), e );
		}
	}

	/**
	 * The single path for adding a project: the list first, then the expanded-node state, then the
	 * listeners.
	 */
	private void addProject( WsdlProject project )
	{
		projects.add( project );
		expandedNodesController.addProjectItem( project );
		for( WorkspaceListener listener : listeners )
		{
			listener.projectAdded( project );
		}
	}

	public void removeProject( Project project )
	{
		// Projects not in the list are ignored, so removing one twice notifies listeners once.
		// Only list members get past this check, which is why the cast to WsdlProject below holds.
		if( !projects.remove( project ) )
		{
			return;
		}
		expandedNodesController.removeProjectItem( project );
		// Listeners are notified before the project is released, and the bus message is posted
		// after the release.
		for( WorkspaceListener listener : listeners )
		{
			listener.projectRemoved( project );
		}
		( ( WsdlProject )project ).release();
		EventBus.getEventBus().post( new ProjectRemovedMessage() );
	}

	public void save( boolean workspaceOnly, boolean skipWhileTestsRun )
	{
		// Projects are saved unless workspaceOnly is set, or unless skipWhileTestsRun is set and
		// the test monitor reports running tests; save(false, true) during a run writes only the
		// workspace file. A failed project save is logged and the loop continues.
		if( !workspaceOnly && !( skipWhileTestsRun && ApplicationEnvironment.getTestMonitor().hasRunningTests() ) )
		{
			for( WsdlProject project : projects )
			{
				try
				{
					project.save();
				}
				catch( IOException e )
				{
					log.error( "Failed to save project [" + project.getName() + "]", e );
				}
			}
		}
		// The stored list is cleared and rebuilt from the live projects, so removed projects
		// disappear and projects without a path are never listed.
		while( getConfig().sizeOfProjectArray() > 0 )
		{
			getConfig().removeProject( 0 );
		}
		for( WsdlProject project : projects )
		{
			if( project.getPath() != null )
			{
				WorkspaceProjectConfig projectConfig = getConfig().addNewProject();
				projectConfig.setStringValue( project.getPath() );
				projectConfig.setName( project.getName() );
			}
		}
		// Expanded-node state is written into the document before the file is saved.
		expandedNodesController.saveWorkspaceExpandedNodesConfig();
		try
		{
			// A write error is only logged; the caller gets no exception.
			workspaceDocument.save( new File( path ), new XmlOptions().setSavePrettyPrint() );
		}
		catch( IOException e )
		{
			log.error( "Failed to save workspace to [" + path + "]", e );
		}
	}

	public boolean getItemExpandState( ModelItem modelItem )
	{
		return expandedNodesController.getItemExpandState( modelItem );
	}

	public void setItemExpandState( ModelItem modelItem, boolean expanded )
	{
		expandedNodesController.setItemExpandState( modelItem, expanded );
	}

	public ExpandedTreeNodesConfig getExpandedTreeNodesConfig()
	{
		// The element is created on first access, so callers always receive a non-null config.
		if( getConfig().getExpandedTreeNodes() == null )
		{
			getConfig().addNewExpandedTreeNodes();
		}
		return getConfig().getExpandedTreeNodes();
	}

	public DashboardTilesConfig getDashboardTilesConfig()
	{
		// Created on first access, like the expanded-nodes element above.
		if( getConfig().getDashboardTiles() == null )
		{
			getConfig().addNewDashboardTiles();
		}
		return getConfig().getDashboardTiles();
	}

	public String getBreakpointLineNumbers( String stepId )
	{
		ScriptBreakpointsConfig breakpoints = findBreakpoints( stepId );
		return breakpoints == null ? null : breakpoints.getLineNumbers();
	}

	public void addBreakpointLineNumbers( String stepId, String lineNumbers )
	{
		ScriptBreakpointsConfig breakpoints = findBreakpoints( stepId );
		// A null or empty value deletes this step's breakpoint record rather than storing an empty
		// one; records for other steps are untouched.
		if( lineNumbers == null || lineNumbers.isEmpty() )
		{
			if( breakpoints != null )
			{
				getConfig().getScriptBreakpoints().getScriptTestStepList().remove( breakpoints );
			}
			return;
		}
		if( breakpoints == null )
		{
			// The container element and the step's record are each created only when first needed.
			if( getConfig().getScriptBreakpoints() == null )
			{
				getConfig().addNewScriptBreakpoints();
			}
			breakpoints = getConfig().getScriptBreakpoints().addNewScriptTestStep();
			breakpoints.setItemId( stepId );
		}
		breakpoints.setLineNumbers( lineNumbers );
	}

	private ScriptBreakpointsConfig findBreakpoints( String stepId )
	{
		if( getConfig().getScriptBreakpoints() != null )
		{
			for( ScriptBreakpointsConfig breakpoints : getConfig().getScriptBreakpoints().getScriptTestStepList() )
			{
				// The first record whose item id equals stepId wins.
				if( breakpoints.getItemId().equals( stepId ) )
				{
					return breakpoints;
				}
			}
		}
		return null;
	}

	public void addWorkspaceListener( WorkspaceListener listener )
	{
		listeners.add( listener );
	}

	public void removeWorkspaceListener( WorkspaceListener listener )
	{
		listeners.remove( listener );
	}

	public String getName()
	{
		return getConfig().getName();
	}

	public String getId()
	{
		// The file path doubles as the id, so two workspace objects opened on the same path have
		// the same id.
		return path;
	}

	public ImageIcon getIcon()
	{
		return UISupport.createImageIcon( ICON_NAME );
	}

	public String getDescription()
	{
		return getConfig().getDescription();
	}

	public Settings getSettings()
	{
		// These are the application-wide settings, not values stored in the workspace file.
		return ApplicationEnvironment.getSettings();
	}

	public List<? extends ModelItem> getChildren()
	{
		// The children are a fresh copy of the project list.
		return getProjectList();
	}

	public ModelItem getParent()
	{
		// A workspace is the root of the model tree, so it has no parent.
		return null;
	}
}
