/*
 * Drives one onboarding tour: an ordered list of steps, whose ids have the project placeholder
 * replaced, plus an index that start and next move through. Steps with message text count as
 * visible UI steps, and recalculate keeps that count and the current step's position among them.
 * Any action event or mouse click advances the tour by one step. prepareWorkspace imports the
 * tour's project from a classpath resource and reveals its module node in the navigator. setup and
 * restore apply and revert the tour's settings.
 */
package com.eviware.soapui.support.onboarding;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.model.tree.nodes.WorkspaceTreeNode;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.support.SoapUIException;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.swing.TreeUtils;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.Logging;
import com.welvitro.ready.core.module.ModuleType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.regex.Pattern;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class OnBoardingGuide implements ActionListener, MouseListener
{
	/**
	 * Placeholder in step ids that is replaced with projectId.
	 */
	public static final String PROJECT_ID_HOLDER = "#PROJECT_ID#";
	private final OnBoardingStep[] steps;
	private final String finishButtonText;
	/**
	 * Index into steps; it is -1 after start and before the first next.
	 */
	private int current = 0;
	/**
	 * uiCount is the number of steps with a message. uiCurrent is the zero-based position of the
	 * current step among them; it keeps its old value when the current step has no message.
	 */
	private int uiCount;
	private int uiCurrent = -1;
	private final String projectPath;
	private final SettingEntry[] settings;
	private final String projectId;
	private final ModuleType moduleType;

	public OnBoardingGuide(
			OnBoardingStep[] steps,
			String projectPath,
			String projectId,
			String finishButtonText,
			ModuleType moduleType,
			SettingEntry... settings )
	{
		this.finishButtonText = finishButtonText;
		this.projectId = projectId;
		this.steps = prepareSteps( steps );
		this.projectPath = projectPath;
		this.settings = settings;
		this.moduleType = moduleType;
	}

	private OnBoardingStep[] prepareSteps( OnBoardingStep[] steps )
	{
		int n = steps.length;
		OnBoardingStep[] result = new OnBoardingStep[n];
		for( int i = 0; i < n; i++ )
		{
			OnBoardingStep step = steps[i];
			// Each step is copied with its id resolved; the other fields are passed through
			// unchanged.
			result[i] = new OnBoardingStep( step.type, prepareId( step.id ), step.message, step.params, step.postStepAction );
		}
		return result;
	}

	private String prepareId( String id )
	{
		if( id == null )
		{
			return null;
		}
		// Pattern.quote makes the placeholder literal; for example "#PROJECT_ID#-panel" with
		// projectId "p1" gives "p1-panel".
		return id.replaceAll( Pattern.quote( PROJECT_ID_HOLDER ), projectId );
	}

	void start()
	{
		// Starting at -1 makes the first next() land on step 0.
		current = -1;
		recalculate();
	}

	boolean next()
	{
		current++;
		recalculate();
		// Returns false once past the last step. current is not capped, so getCurrentStep then
		// returns null.
		if( current < steps.length )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	int currentUiStepIndex()
	{
		return uiCurrent;
	}

	int uiStepCount()
	{
		return uiCount;
	}

	OnBoardingStep getCurrentStep()
	{
		if( current < 0 || current >= steps.length )
		{
			return null;
		}
		return steps[current];
	}

	private void recalculate()
	{
		uiCount = 0;
		// Example: messages ["A", "", "B"] with current 2 give uiCount 2 and uiCurrent 1.
		for( int i = 0; i < steps.length; i++ )
		{
			if( !StringUtils.hasContent( steps[i].message ) )
			{
				continue;
			}
			uiCount++;

			if( i == current )
			{
				uiCurrent = uiCount - 1;
			}
		}
	}

	void prepareWorkspace()
	{
		// A workspace is created if none exists; if that fails, the error is logged and onboarding
		// exits.
		Workspace workspace = ApplicationEnvironment.getWorkspace();
		if( workspace == null )
		{
			try
			{
				workspace = ApplicationEnvironment.createWorkspace();
			}
			catch( SoapUIException e )
			{
				Logging.logError( e );
				OnBoarding.exit();
				return;
			}
		}
		// A project already loaded with the same id is removed before the import.
		ModelItem modelItem = ModelSupport.findModelItemById( projectId, workspace );
		if( modelItem != null )
		{
			Project project = ( Project )modelItem;
			ApplicationEnvironment.getWorkspace().removeProject( project );
		}
		// Selection of added projects is off during the import and is turned back on in finally,
		// even if the import throws.
		WorkspaceTreeNode.disableAddedProjectSelection();
		WsdlProject project;
		try
		{
			// projectPath is resolved as a resource relative to the OnBoarding class.
			project = ( WsdlProject )workspace.importProject( OnBoarding.class.getResourceAsStream( projectPath ) );
		}
		finally
		{
			WorkspaceTreeNode.enableAddedProjectSelection();
		}

		// The module's node is selected and shown, then expanded fully in the main tree.
		ModelItem moduleModelItem = getModuleModelItem( project );

		UISupport.selectAndShow( moduleModelItem );
		TreePath treePath = ApplicationEnvironment.getNavigator().getTreePath( moduleModelItem );

		JTree mainTree = ApplicationEnvironment.getNavigator().getMainTree();
		TreeUtils.expandAll( mainTree, treePath, true );
	}

	private ModelItem getModuleModelItem( WsdlProject project )
	{
		// SOAPUI_NG maps to the functional item and LOADUI_NG to the load tests item; any other
		// type uses the project itself.
		switch( moduleType )
		{
		case SOAPUI_NG:
			return project.getFunctionalModelItem();
		case LOADUI_NG:
			return project.getLoadTestsModelItem();
		default:
			return project;
		}
	}

	public void setup()
	{
		for( SettingEntry setting : settings )
		{
			setting.setup();
		}
	}

	public void restore()
	{
		for( SettingEntry setting : settings )
		{
			setting.restore();
		}
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		next();
	}

	@Override
	public void mouseClicked( MouseEvent e )
	{
		next();
	}

	@Override
	public void mousePressed( MouseEvent e )
	{
	}

	@Override
	public void mouseReleased( MouseEvent e )
	{
	}

	@Override
	public void mouseEntered( MouseEvent e )
	{
	}

	@Override
	public void mouseExited( MouseEvent e )
	{
	}

	public OnBoardingStep[] getSteps()
	{
		// The array is cloned, but the step objects are shared.
		return steps.clone();
	}

	public String getFinishButtonText()
	{
		return finishButtonText;
	}
}
