/*
 * Runs a guided tour over the main window: a guide is started once, walked step by step on a pool
 * thread, and each step is shown in an undecorated window beside its target component. Static
 * state holds the running guide, the current target and that window; start sets the guide under
 * the class lock, exitGuide clears it, and the walk loop ends as soon as the guide changes. While
 * a tour runs, mouse button events in the main frame outside the target are blocked and new
 * desktop panels are registered for step lookup.
 */
package com.eviware.soapui.support.onboarding;

import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.settings.UISettings;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.onboarding.TextResourcesController.Resource;
import com.eviware.soapui.ui.desktop.DesktopListener;
import com.eviware.soapui.ui.desktop.DesktopPanel;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.Logging;
import com.welvitro.ready.core.ThreadPools;
import com.welvitro.ready.core.module.ModuleType;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.engio.mbassy.listener.Handler;

public class OnBoarding
{
	public static final String TUTORIAL_PROJECT_PATH = "/onboarding/tutorial-project.xml";
	public static final String TUTORIAL_PROJECT_ID = "onboarding-tutorial-project";
	public static final String TUTORIAL_SHOWN_SETTING = "OnBoarding@tutorial-shown";
	private static final MessageSupport messages = MessageSupport.getMessages( OnBoarding.class );
	// the event bus holds its listeners weakly
	private static final OnBoarding START_LISTENER = new OnBoarding();

	private static volatile OnBoardingGuide guide;
	private static volatile Component currentTarget;
	private static JDialog stepWindow;
	/**
	 * Ids accepted by checkId: the built-in tutorial's step ids from the static block plus those
	 * of every started guide; access is synchronized on the set.
	 */
	private static final Set<String> knownIds = new HashSet<>();
	private static final ComponentListener resizeListener = new ComponentAdapter()
	{
		@Override
		public void componentResized( ComponentEvent e )
		{
			// Repositioning is deferred to the event thread instead of running inside the
			// listener.
			SwingUtilities.invokeLater( OnBoarding::placeStepWindow );
		}

		@Override
		public void componentMoved( ComponentEvent e )
		{
			SwingUtilities.invokeLater( OnBoarding::placeStepWindow );
		}
	};
	/**
	 * With a target shown, a press, release or click on a component of the main frame outside the
	 * target is stopped by throwing; events whose source is a window, events in other windows, and
	 * other mouse event kinds pass.
	 */
	private static final AWTEventListener clickBlocker = event -> {
		Component target = currentTarget;
		Object source = event.getSource();
		int id = event.getID();
		if( target == null || source instanceof Window || !( source instanceof Component )
				|| ( id != MouseEvent.MOUSE_PRESSED && id != MouseEvent.MOUSE_RELEASED && id != MouseEvent.MOUSE_CLICKED ) )
		{
			return;
		}
		Component component = ( Component )source;
		if( SwingUtilities.getWindowAncestor( component ) == UISupport.getMainFrame()
				&& !SwingUtilities.isDescendingFrom( component, target ) )
		{
			throw new InterruptEventRuntimeException();
		}
	};
	private static final DesktopListener desktopListener = new DesktopListener()
	{
		@Override
		public void desktopPanelCreated( DesktopPanel desktopPanel )
		{
			// Registers each new panel's component under its model item so later step lookups can
			// find it.
			EntryRegistry.registerPanel( desktopPanel.getModelItem(), desktopPanel.getComponent() );
		}

		@Override
		public void desktopPanelSelected( DesktopPanel desktopPanel )
		{
		}

		@Override
		public void desktopPanelClosed( DesktopPanel desktopPanel )
		{
		}
	};

	static
	{
		// The built-in tutorial's ids are known from class load, before any tour starts.
		for( OnBoardingStep step : createTutorialGuide().getSteps() )
		{
			knownIds.add( step.id );
		}
	}

	public static boolean isOnboardingEnabled()
	{
		// Tours need a display, so they are off in headless environments.
		return !GraphicsEnvironment.isHeadless();
	}

	public static boolean checkId( String id )
	{
		synchronized( knownIds )
		{
			// The id is trimmed before lookup; null gives false.
			return id != null && knownIds.contains( id.trim() );
		}
	}

	public static ComponentListener getResizeListener()
	{
		return resizeListener;
	}

	public static void considerDialog( JDialog dialog )
	{
		// Outside a tour dialogs are left alone; during one, the dialog's moves and resizes
		// reposition the step window, which is raised above it.
		if( !isTutorialMode() )
		{
			return;
		}
		dialog.addComponentListener( resizeListener );
		SwingUtilities.invokeLater( () -> {
			if( stepWindow != null )
			{
				stepWindow.toFront();
			}
		} );
	}

	public static boolean isTutorialMode()
	{
		return guide != null;
	}

	public static void listenForStart()
	{
		EventBus.getEventBus().register( START_LISTENER );
	}

	@Handler
	public void handleShowStartupTutorial( ShowStartupTutorialMessage message )
	{
		// Each message tries to start a fresh tutorial guide; start refuses while another tour
		// runs.
		start( createTutorialGuide() );
	}

	static OnBoardingGuide createTutorialGuide()
	{
		String testCaseId = OnBoardingGuide.PROJECT_ID_HOLDER + "-testcase";
		// Steps in order: a STARTUP step with no id or message, an intro, the navigator panel
		// whose post-step action opens the tutorial test case, the test case panel, and a closing
		// intro. Steps with no id have no target, so their window is centred on the main frame.
		OnBoardingStep[] steps = {
				new OnBoardingStep( EntryType.STARTUP, null, null ),
				new OnBoardingStep( EntryType.INTRO, null, messages.get( "OnBoarding.Step.Intro" ) ),
				new OnBoardingStep( EntryType.PANEL, EntryRegistry.NAVIGATOR_PANEL_ID, messages.get( "OnBoarding.Step.Navigator" ),
						null, () -> openTutorialItem( TUTORIAL_PROJECT_ID + "-testcase" ) ),
				new OnBoardingStep( EntryType.PANEL, testCaseId, messages.get( "OnBoarding.Step.TestCase" ) ),
				new OnBoardingStep( EntryType.INTRO, null, messages.get( "OnBoarding.Step.Finish" ) ) };
		// The guide also carries the tutorial project path and id, the finish button text, the
		// module type and a setting entry for the step assertions hint with value false.
		return new OnBoardingGuide( steps, TUTORIAL_PROJECT_PATH, TUTORIAL_PROJECT_ID, messages.get( "OnBoarding.Finish" ),
				ModuleType.SOAPUI_NG, new SettingEntry( UISettings.SHOW_STEP_ASSERTIONS_HINT, false ) );
	}

	private static void openTutorialItem( String id )
	{
		UISupport.selectAndShow( ModelSupport.findModelItemById( id,
				ApplicationEnvironment.getWorkspace() ) );
	}

	public static boolean start( OnBoardingGuide newGuide )
	{
		synchronized( OnBoarding.class )
		{
			// Check and set share the class lock, so of two concurrent starts only one wins and
			// the other returns false without side effects.
			if( guide != null )
			{
				return false;
			}
			guide = newGuide;
		}
		synchronized( knownIds )
		{
			for( OnBoardingStep step : newGuide.getSteps() )
			{
				knownIds.add( step.id );
			}
		}
		// The shown flag is stored before the walk begins, so it is recorded even if the tour ends
		// early.
		ApplicationEnvironment.getSettings().setBoolean( TUTORIAL_SHOWN_SETTING, true );
		// The walk blocks while waiting for components and user input, so it runs off the calling
		// thread.
		ThreadPools.getThreadPool().execute( () -> walk( newGuide ) );
		return true;
	}

	private static void walk( OnBoardingGuide walked )
	{
		try
		{
			// Hooks are installed before the first step, and the finally block tears them down
			// through exitGuide on every exit path; the skipper is installed before the click
			// blocker is added and uninstalled after exitGuide removes it.
			walked.setup();
			EventInterruptionExceptionSkipper.install();
			Toolkit.getDefaultToolkit().addAWTEventListener( clickBlocker, AWTEvent.MOUSE_EVENT_MASK );
			ApplicationEnvironment.getDesktop().addDesktopListener( desktopListener );
			walked.start();
			// The first next() moves onto the STARTUP step; afterwards runStep advances only
			// STARTUP steps itself, while other steps wait for the current step to change.
			walked.next();
			OnBoardingStep step;
			// The loop stops when the guide is replaced or cleared, the thread is interrupted, no
			// current step remains, or a step's target cannot be found.
			while( guide == walked && !Thread.currentThread().isInterrupted() && ( step = walked.getCurrentStep() ) != null )
			{
				if( !runStep( walked, step ) )
				{
					Logging.log( "Onboarding: no [" + step.type + "] entry [" + step.id + "], the tour ends" );
					break;
				}
			}
		}
		catch( RuntimeException e )
		{
			// Runtime failures are logged instead of escaping to the pool, and finally still exits
			// the guide.
			Logging.logError( e );
		}
		finally
		{
			exitGuide( walked );
		}
	}

	private static boolean runStep( OnBoardingGuide walked, OnBoardingStep step )
	{
		if( step.type == EntryType.STARTUP )
		{
			// STARTUP prepares the workspace on the event thread and advances with no window
			// shown.
			UISupport.invokeAndWaitIfNotInEDT( walked::prepareWorkspace );
			walked.next();
			return true;
		}
		Component target = null;
		if( step.id != null )
		{
			// RUN steps look up their target as an ACTION entry and then have it clicked.
			EntryType lookup = step.type == EntryType.RUN ? EntryType.ACTION : step.type;
			target = EntryRegistry.waitForComponent( lookup, step.id, step.params );
			if( target == null )
			{
				// A missing target makes walk end the tour.
				return false;
			}
		}
		Component shown = target;
		UISupport.invokeAndWaitIfNotInEDT( () -> showStep( walked, step, shown ) );
		if( step.type == EntryType.RUN )
		{
			RobotWrapper.mouseClick( target );
		}
		// Polls every 100 ms until the current step changes or the tour ends; the guide listens
		// both to the Next button and to the target's mouse events.
		while( guide == walked && walked.getCurrentStep() == step )
		{
			try
			{
				Thread.sleep( 100 );
			}
			catch( InterruptedException e )
			{
				// Restores the interrupt flag so the walk loop sees it and stops.
				Thread.currentThread().interrupt();
				return true;
			}
		}
		// On the event thread, the mouse listener added in showStep is removed and the post-step
		// action runs only while the tour is still on.
		UISupport.invokeAndWaitIfNotInEDT( () -> {
			if( shown != null )
			{
				shown.removeMouseListener( walked );
			}
			if( step.postStepAction != null && guide == walked )
			{
				step.postStepAction.execute();
			}
		} );
		return true;
	}

	private static void showStep( OnBoardingGuide walked, OnBoardingStep step, Component target )
	{
		// The target also steers the click blocker and placeStepWindow.
		currentTarget = target;
		if( target != null )
		{
			target.addMouseListener( walked );
		}
		// The window is created once per tour and reused, and it never takes focus away from the
		// main window.
		if( stepWindow == null )
		{
			stepWindow = new JDialog( UISupport.getMainFrame() );
			stepWindow.setUndecorated( true );
			stepWindow.setFocusableWindowState( false );
		}
		// The last UI step shows the guide's finish text instead of Next; with 4 UI steps, index 3
		// is last.
		boolean last = walked.currentUiStepIndex() == walked.uiStepCount() - 1;
		JButton button = new JButton( last ? walked.getFinishButtonText() : messages.get( "OnBoarding.Next" ) );
		button.addActionListener( walked );
		JEditorPane page = new JEditorPane( "text/html", buildPage( walked, step ) );
		page.setEditable( false );
		JPanel content = new JPanel( new BorderLayout() );
		content.add( page, BorderLayout.CENTER );
		JPanel buttons = new JPanel();
		buttons.add( button );
		content.add( buttons, BorderLayout.SOUTH );
		stepWindow.setContentPane( content );
		stepWindow.setSize( new Dimension( 340, 220 ) );
		placeStepWindow();
		stepWindow.setVisible( true );
	}

	/**
	 * Fills the PAGE template: each %NAME% in the message is replaced by the matching text
	 * resource, and the progress bar is a start element, one element per UI step and a last
	 * element. For 4 UI steps at index 1 this gives start, done, current, future, future, last.
	 */
	static String buildPage( OnBoardingGuide walked, OnBoardingStep step )
	{
		String message = step.message == null ? "" : step.message;
		for( Resource resource : Resource.values() )
		{
			message = message.replace( "%" + resource.name() + "%", TextResourcesController.getTextResource( resource ) );
		}
		StringBuilder progress = new StringBuilder( TextResourcesController.getTextResource( Resource.START_PROGRESS_ELEMENT ) );
		for( int i = 0; i < walked.uiStepCount(); i++ )
		{
			Resource element = i < walked.currentUiStepIndex() ? Resource.DONE_PROGRESS_ELEMENT
					: i == walked.currentUiStepIndex() ? Resource.CURRENT_PROGRESS_ELEMENT : Resource.FUTURE_PROGRESS_ELEMENT;
			progress.append( TextResourcesController.getTextResource( element ) );
		}
		progress.append( TextResourcesController.getTextResource( Resource.LAST_PROGRESS_ELEMENT ) );
		return TextResourcesController.getTextResource( Resource.PAGE ).replace( "%PROGRESS%", progress )
				.replace( "%MESSAGE%", message );
	}

	/**
	 * Places the window 8 pixels right of the target; if that overflows the target's screen, the
	 * window's right edge aligns with the target's right edge but not left of the screen. Example:
	 * screen 0 to 1920, target x 1700 width 150, window 340: 1858 + 340 overflows, so x = max(0,
	 * 1850 - 340) = 1510. y follows the target's top, lifted so the window's bottom stays on
	 * screen.
	 */
	private static void placeStepWindow()
	{
		if( stepWindow == null )
		{
			return;
		}
		Component target = currentTarget;
		if( target == null || !target.isShowing() )
		{
			// With no target, or one not showing, the window is centred over the main frame.
			stepWindow.setLocationRelativeTo( UISupport.getMainFrame() );
			return;
		}
		Point at = target.getLocationOnScreen();
		Rectangle screen = target.getGraphicsConfiguration().getBounds();
		int x = at.x + target.getWidth() + 8;
		if( x + stepWindow.getWidth() > screen.x + screen.width )
		{
			x = Math.max( screen.x, at.x + target.getWidth() - stepWindow.getWidth() );
		}
		int y = Math.min( at.y, screen.y + screen.height - stepWindow.getHeight() );
		stepWindow.setLocation( x, y );
	}

	public static void exit()
	{
		// Reads the volatile guide once so the null check and the exit use the same value.
		OnBoardingGuide running = guide;
		if( running != null )
		{
			exitGuide( running );
		}
	}

	private static void exitGuide( OnBoardingGuide walked )
	{
		synchronized( OnBoarding.class )
		{
			// Only the first exit for a given guide proceeds; a repeat call, or one for a replaced
			// guide, returns at once.
			if( guide != walked )
			{
				return;
			}
			guide = null;
		}
		currentTarget = null;
		walked.restore();
		Toolkit.getDefaultToolkit().removeAWTEventListener( clickBlocker );
		ApplicationEnvironment.getDesktop().removeDesktopListener( desktopListener );
		EventInterruptionExceptionSkipper.uninstall();
		// The window is disposed on the event thread, and the exit message is posted last, after
		// all hooks are gone.
		UISupport.invokeAndWaitIfNotInEDT( () -> {
			if( stepWindow != null )
			{
				stepWindow.dispose();
				stepWindow = null;
			}
		} );
		EventBus.getEventBus().post( new OnBoardingExitNotificationMessage() );
	}
}
