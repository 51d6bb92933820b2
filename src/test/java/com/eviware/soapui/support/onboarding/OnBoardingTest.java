/*
 * Drives onboarding tours against real Swing windows. The first test shows a frame with two panels
 * and a button and starts a three-step guide. It registers those components as entries only after
 * the tour starts, then clicks through the step dialog to Done. It checks that the guide's setting
 * is applied during the tour and restored at the end. The second test uses a target that is never
 * registered and checks that tutorial mode ends on its own, no sooner than 5 seconds later.
 * Helpers poll windows and conditions with short sleeps.
 */
package com.eviware.soapui.support.onboarding;

import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.module.ModuleType;
import org.junit.jupiter.api.Test;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OnBoardingTest
{

	@Test
	void guideWalksItsStepsOverRegisteredEntriesAndRestoresTheSettings() throws Exception
	{
		// Records the value the tour must put back once it ends.
		ApplicationEnvironment.getSettings().setString( "test.tour.setting", "old" );
		// Action with no behaviour; it only gives the button its text.
		AbstractAction action = new AbstractAction( "Run" )
		{
			@Override
			public void actionPerformed( java.awt.event.ActionEvent e )
			{
			}
		};
		OnBoardingStep[] steps = {
				new OnBoardingStep( EntryType.PANEL, "test-panel", "The panel" ),
				new OnBoardingStep( EntryType.PANEL, "test-run", "Running it" ),
				new OnBoardingStep( EntryType.PANEL, "test-panel-2", "The end" )};
		OnBoardingGuide guide = new OnBoardingGuide( steps, null, "p", "Done", ModuleType.SOAPUI_NG,
				new SettingEntry( "test.tour.setting", "new" ) );
		JFrame frame = new JFrame();
		JPanel panel = new JPanel();
		JPanel panel2 = new JPanel();
		JButton run = new JButton( action );
		// Builds and shows the frame on the event dispatch thread before the tour starts.
		SwingUtilities.invokeAndWait( () -> {
			frame.getContentPane().setLayout( new java.awt.GridLayout( 1, 3 ) );
			frame.add( panel );
			frame.add( run );
			frame.add( panel2 );
			frame.setBounds( 50, 50, 600, 200 );
			frame.setVisible( true );
		} );

		assertTrue( OnBoarding.start( guide ) );
		assertTrue( OnBoarding.isTutorialMode() );
		// The entries appear only after start, so the guide has to pick up targets registered
		// later.
		SwingUtilities.invokeAndWait( () -> {
			EntryRegistry.registerPanel( "test-panel", panel );
			EntryRegistry.registerPanel( "test-run", run );
			EntryRegistry.registerPanel( "test-panel-2", panel2 );
		} );
		clickStepButton( "Next" );
		// Checked right after the first Next, so the setting is already applied during the tour.
		assertEquals( "new", ApplicationEnvironment.getSettings().getString( "test.tour.setting", null ) );
		// Waits up to 5 s for the guide to leave the first step before the next click, so the same
		// dialog is not clicked twice.
		waitWhile( () -> guide.getCurrentStep() == steps[0], 5000 );
		clickStepButton( "Next" );
		waitWhile( () -> guide.getCurrentStep() == steps[1], 5000 );
		clickStepButton( "Done" );
		waitWhile( OnBoarding::isTutorialMode, 5000 );

		assertFalse( OnBoarding.isTutorialMode() );
		assertNull( guide.getCurrentStep() );
		assertEquals( "old", ApplicationEnvironment.getSettings().getString( "test.tour.setting", null ) );
		SwingUtilities.invokeAndWait( frame::dispose );
	}

	@Test
	void unknownStepWaitsForItsTargetAndThenEndsTheTour() throws Exception
	{
		OnBoardingGuide guide = new OnBoardingGuide( new OnBoardingStep[]{new OnBoardingStep( EntryType.PANEL, "nowhere", "x" )},
				null, "p", "Done", ModuleType.SOAPUI_NG );
		long started = System.currentTimeMillis();
		assertTrue( OnBoarding.start( guide ) );
		waitWhile( OnBoarding::isTutorialMode, 10000 );

		assertFalse( OnBoarding.isTutorialMode() );
		// At least 5000 ms must have passed, so the guide is expected to wait that long for a
		// missing target before ending.
		assertTrue( System.currentTimeMillis() - started >= 5000 );
	}

	/**
	 * Polls every 100 ms for up to 20 s for a showing dialog whose first button has the given
	 * text, then clicks it on the event dispatch thread; if none turns up, button.get() is null
	 * and the click throws NullPointerException.
	 */
	private static void clickStepButton( String text ) throws Exception
	{
		AtomicReference<JButton> button = new AtomicReference<>();
		long end = System.currentTimeMillis() + 20000;
		while( button.get() == null && System.currentTimeMillis() < end )
		{
			Thread.sleep( 100 );
			SwingUtilities.invokeAndWait( () -> {
				for( Window window : Window.getWindows() )
				{
					// Only the first button in each showing dialog is compared, because findButton
					// stops at the first one it reaches.
					JButton found = window instanceof JDialog && window.isShowing() ? findButton( ( Container )window ) : null;
					if( found != null && text.equals( found.getText() ) )
					{
						button.set( found );
					}
				}
			} );
		}
		SwingUtilities.invokeAndWait( () -> button.get().doClick() );
	}

	/**
	 * Depth-first search that returns the first JButton; the button check comes before descending,
	 * since a JButton is itself a Container.
	 */
	private static JButton findButton( Container container )
	{
		for( Component component : container.getComponents() )
		{
			if( component instanceof JButton )
			{
				return ( JButton )component;
			}
			if( component instanceof Container )
			{
				JButton found = findButton( ( Container )component );
				if( found != null )
				{
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Polls every 50 ms and returns once the condition is false or time is up, without failing, so
	 * callers assert the outcome afterwards.
	 */
	private static void waitWhile( java.util.function.BooleanSupplier condition, long millis ) throws InterruptedException
	{
		long end = System.currentTimeMillis() + millis;
		while( condition.getAsBoolean() && System.currentTimeMillis() < end )
		{
			Thread.sleep( 50 );
		}
	}
}
