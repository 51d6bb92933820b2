/*
 * Keeps static registries of onboarding UI targets (actions, modules, panels, panel openers and
 * dialogs), keyed by id, and lets a guide thread wait for a target to appear. Each public register
 * method does nothing while onboarding is disabled, keeps only ids that OnBoarding.checkId
 * accepts, stores an entry, then calls notifyEntryRegistered. waitForEntry looks an id up and, if
 * it is missing, records the awaited type and id in shared static fields and waits on locker for
 * at most five seconds. A matching registration wakes it, and it then looks the id up again.
 */
package com.eviware.soapui.support.onboarding;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.action.swing.SwingActionDelegate;
import com.eviware.soapui.ui.NavigatorModelItemFilter;
import com.eviware.soapui.ui.NavigatorTree;
import com.eviware.x.impl.swing.SwingXFormDialog;
import com.welvitro.ready.core.Logging;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

public class EntryRegistry
{
	/**
	 * Fixed id under which the global navigator tree is registered.
	 */
	public static final String NAVIGATOR_PANEL_ID = "READY_API_NAVIGATOR";
	private static final Map<String, ActionEntry> actions = new HashMap<>();
	private static final Map<String, ModuleEntry> modules = new HashMap<>();
	private static final Map<String, PanelEntry> panels = new HashMap<>();
	private static final Map<String, PanelEntry> openers = new HashMap<>();
	private static final Map<String, DialogEntry> dialogs = new HashMap<>();

	private static EntryType waitingForType = null;
	private static String waitingForId = null;
	private static final Object locker = new Object();

	public static void registerNavigator( Component navigator, NavigatorModelItemFilter navigatorModelItemFilter )
	{
		if( !OnBoarding.isOnboardingEnabled() )
		{
			return;
		}
		// Only a NavigatorTree whose filter is a ClassicModuleGui counts; other navigators are
		// ignored.
		if( !isGlobalNavigator( navigator, navigatorModelItemFilter ) )
		{
			return;
		}

		registerPanel( NAVIGATOR_PANEL_ID, navigator, true );
	}

	private static boolean isGlobalNavigator( Component navigator, NavigatorModelItemFilter navigatorModelItemFilter )
	{
		if( !( navigator instanceof NavigatorTree ) )
		{
			return false;
		}

		try
		{
			// The class is loaded by name; if it cannot be found, the error is logged and the
			// navigator is treated as not global.
			Class<?> classicModuleGuiClass = Class.forName( "com.eviware.soapui.ready.ClassicModuleGui" );
			return classicModuleGuiClass.isInstance( navigatorModelItemFilter );
		}
		catch( ClassNotFoundException e )
		{
			Logging.logError( e );
			return false;
		}
	}

	public static void registerDialog( String id, JDialog dialog, SwingXFormDialog xFormDialog )
	{
		if( !OnBoarding.isOnboardingEnabled() )
		{
			return;
		}
		// The entry keeps the dialog's title, but the registry key is the given id.
		DialogEntry entry = new DialogEntry( dialog.getTitle(), dialog, xFormDialog );
		registerDialog( id, entry );
	}

	public static void registerAction( Action action, Component control )
	{
		if( !OnBoarding.isOnboardingEnabled() )
		{
			return;
		}
		if( action == null )
		{
			return;
		}
		String actionId;

		// A SwingActionDelegate is keyed by its wrapped action's id. Any other action is keyed by
		// its class name, so actions of the same class share one key and the last one registered
		// replaces the others.
		if( action instanceof SwingActionDelegate )
		{
			SwingActionDelegate actionDelegate = ( SwingActionDelegate )action;
			actionId = actionDelegate.getAction().getId();
		}
		else
		{
			actionId = action.getClass().getName();
		}

		if( OnBoarding.checkId( actionId ) )
		{
			actions.put( actionId, new ActionEntry( actionId, control, action ) );
			notifyEntryRegistered( EntryType.ACTION, actionId );
		}
	}

	public static void registerModule( String id, Component control )
	{
		if( !OnBoarding.isOnboardingEnabled() )
		{
			return;
		}
		if( id == null )
		{
			return;
		}
		if( OnBoarding.checkId( id ) )
		{
			// The shared resize listener is attached before the module is stored and announced.
			control.addComponentListener( OnBoarding.getResizeListener() );
			modules.put( id, new ModuleEntry( id, control ) );
			notifyEntryRegistered( EntryType.MODULE, id );
		}
	}

	public static void registerPanel( ModelItem modelItem, Component panel )
	{
		if( !OnBoarding.isOnboardingEnabled() )
		{
			return;
		}
		if( modelItem == null )
		{
			return;
		}
		// The model item's id becomes the panel id.
		registerPanel( modelItem.getId(), panel );
	}

	public static void registerPanel( String id, Component panel )
	{
		if( !OnBoarding.isOnboardingEnabled() )
		{
			return;
		}
		registerPanel( id, panel, false );
	}

	public static void registerPanel( String id, Component panel, boolean registerContainingViewport )
	{
		if( !OnBoarding.isOnboardingEnabled() )
		{
			return;
		}
		if( OnBoarding.checkId( id ) )
		{
			// In this branch the panel itself is never stored. On its first resize or show, a
			// JViewport parent is registered under the same id through the two-argument overload.
			// The listener removes itself after that first event, even when the parent is not a
			// viewport.
			if( registerContainingViewport )
			{
				// the enclosing viewport is only known once the panel has been laid out
				panel.addComponentListener( new ComponentAdapter()
				{
					@Override
					public void componentResized( ComponentEvent componentEvent )
					{
						registerScrollContainer();
					}

					@Override
					public void componentShown( ComponentEvent componentEvent )
					{
						registerScrollContainer();
					}

					private void registerScrollContainer()
					{
						Container container = panel.getParent();
						if( container instanceof JViewport )
						{
							registerPanel( id, container );
						}
						panel.removeComponentListener( this );
					}
				} );
			}
			else
			{
				panels.put( id, new PanelEntry( panel, id ) );
				panel.addComponentListener( OnBoarding.getResizeListener() );
				// Both PANEL and INSPECTOR waiters are woken, because tryToGetEntry resolves both
				// types from the panels map.
				notifyEntryRegistered( EntryType.PANEL, id );
				notifyEntryRegistered( EntryType.INSPECTOR, id );
			}
		}
	}

	public static void registerOpener( String buttonId, Component component )
	{
		if( !OnBoarding.isOnboardingEnabled() )
		{
			return;
		}
		if( OnBoarding.checkId( buttonId ) )
		{
			openers.put( buttonId, new PanelEntry( component, buttonId ) );
			notifyEntryRegistered( EntryType.PANEL_OPENER, buttonId );
		}
	}

	private static void registerDialog( String id, DialogEntry dialogEntry )
	{
		// The id is trimmed, so " Foo " and "Foo" share one key; unRegisterDialog trims the same
		// way.
		if( OnBoarding.checkId( id.trim() ) )
		{
			dialogs.put( id.trim(), dialogEntry );

			// A dialog answers three entry types, so a waiter for any of them is woken.
			notifyEntryRegistered( EntryType.DIALOG, id.trim() );
			notifyEntryRegistered( EntryType.OK_DIALOG, id.trim() );
			notifyEntryRegistered( EntryType.CLOSE_DIALOG, id.trim() );
			JDialog dialog = dialogEntry.getDialog();

			OnBoarding.considerDialog( dialog );
		}
	}

	private static void notifyEntryRegistered( EntryType entryType, String id )
	{
		// Returns at once when no thread is waiting.
		if( waitingForId == null )
		{
			return;
		}
		// A waiter wakes only on an exact match of both type and id, for example ACTION with the
		// same action id.
		if( entryType == waitingForType && waitingForId.equals( id ) )
		{
			synchronized( locker )
			{
				locker.notifyAll();
			}
		}
	}

	static Component waitForComponent( EntryType entryType, String id, String params )
	{
		final Entry entry = waitForEntry( entryType, id, params );
		// With params "run", the found entry's action is fired later on the event thread with a
		// null event, and anything it throws is logged.
		if( "run".equals( params ) )
		{
			final ActionEntry actionEntry = ( ActionEntry )entry;
			SwingUtilities.invokeLater( () -> {
				try
				{
					actionEntry.getAction().actionPerformed( null );
				}
				catch( Throwable t )
				{
					Logging.logError( t );
				}
			} );
		}
		// Null when nothing was registered within the wait.
		return entry == null ? null : entry.getComponent();
	}

	static Entry waitForEntry( EntryType entryType, String id, String params )
	{
		// An entry that is already registered is returned at once, without waiting.
		Entry entry = tryToGetEntry( entryType, id, params );
		if( entry == null )
		{
			try
			{
				// The waiting fields are set before waiting so notifyEntryRegistered can match
				// them. The wait ends on a notify or after 5000 ms, and the lookup is then
				// repeated.
				waitingForId = id;
				waitingForType = entryType;
				synchronized( locker )
				{
					locker.wait( 5000L );
				}
				entry = tryToGetEntry( entryType, id, params );

				// The fields are cleared and every thread still waiting on locker is woken.
				waitingForId = null;
				waitingForType = null;
				synchronized( locker )
				{
					locker.notifyAll();
				}
			}
			catch( InterruptedException e )
			{
				// If interrupted, the entry stays null.
				Logging.logError( e );
			}
		}
		return entry;
	}

	private static Entry tryToGetEntry( EntryType entryType, String id, String params )
	{
		Entry entry = null;
		// Types without a registry (STARTUP, INTRO, RUN and the others listed) fall to the default
		// and yield null.
		switch( entryType )
		{
		case MODULE:
			entry = modules.get( id );
			break;
		case ACTION:
			entry = actions.get( id );
			break;
		case PANEL:
		case INSPECTOR:
			entry = panels.get( id );
			break;
		case DIALOG:
		case OK_DIALOG:
		case CLOSE_DIALOG:
			entry = dialogs.get( id );
			break;
		case PANEL_OPENER:
			entry = openers.get( id );
			break;
		case STARTUP:
		case INTRO:
		case RUN:
		case R_CLICK:
		case DROPDOWN_CLICK:
		case SELECTED_AREA:
		case CLOSE_INSPECTORS:
		default:
			break;
		}
		return entry;
	}

	public static void unRegisterDialog( String dialogTitle )
	{
		if( !OnBoarding.isOnboardingEnabled() )
		{
			return;
		}
		if( StringUtils.isNullOrEmpty( dialogTitle ) )
		{
			return;
		}
		// A null or empty title is ignored; otherwise the trimmed title is removed as a key.
		dialogs.remove( dialogTitle.trim() );
	}
}
